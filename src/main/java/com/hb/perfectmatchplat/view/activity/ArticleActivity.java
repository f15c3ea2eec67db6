package com.hb.perfectmatchplat.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.constant.HttpConstant;

/**
 * 文章详情: shows the title and the article page of the "id" and "title" extras.
 */
public class ArticleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        String title = getIntent().getStringExtra("title");
        setAppbar(TextUtils.isEmpty(title) ? "文章详情" : title);
        WebView webView = (WebView) findViewById(R.id.article_web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(HttpConstant.baseHttp + "article/" + getIntent().getStringExtra("id") + ".page");
    }

    private void setAppbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.top_title)).setText(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleActivity.this.finish();
            }
        });
    }
}
