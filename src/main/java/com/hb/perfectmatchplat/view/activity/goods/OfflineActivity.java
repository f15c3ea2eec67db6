package com.hb.perfectmatchplat.view.activity.goods;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.util.Tool;

/**
 * 线下支付说明: shows the offline payment page of the order handed over under orderIdKey.
 */
public class OfflineActivity extends AppCompatActivity {

    public static final String orderIdKey = "orderIdKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        setAppbar();
        long orderId = getIntent().getLongExtra(orderIdKey, 0);
        WebView webView = (WebView) findViewById(R.id.offline_web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(Tool.getOfflineWebUrl(orderId + ""));
    }

    private void setAppbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.top_title)).setText("线下支付");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfflineActivity.this.finish();
            }
        });
    }
}
