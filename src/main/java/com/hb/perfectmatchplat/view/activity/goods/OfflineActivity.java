/*
 * Shows web pages under a toolbar. onCreate reads the order id extra and loads the offline payment
 * address from Tool.getOfflineWebUrl. The static showPage does the layout, toolbar and WebView
 * setup for both this screen and ArticleActivity. It must run after super.onCreate because it sets
 * the content view and the support action bar.
 */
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

    /**
     * Extra key under which callers put the order id, read as a long.
     */
    public static final String orderIdKey = "orderIdKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, so the page is then requested for order 0.
        long orderId = getIntent().getLongExtra(orderIdKey, 0);
        // Concatenation turns the id into decimal text, for example 42 into "42".
        showPage(this, "线下支付", Tool.getOfflineWebUrl(orderId + ""));
    }

    /**
     * Shows a web page under a toolbar with the title and a back button (this screen and the
     * article screen).
     */
    public static void showPage(final AppCompatActivity activity, String title, String url) {
        activity.setContentView(R.layout.activity_web_page);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Blanks the toolbar's own title so the top_title text view is what carries it.
        toolbar.setTitle("");
        ((TextView) activity.findViewById(R.id.top_title)).setText(title);
        activity.setSupportActionBar(toolbar);
        // The back icon's click finishes the activity, returning to whatever started it.
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        // Loading each clicked link in the same WebView and returning true keeps navigation inside
        // this screen instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }
}
