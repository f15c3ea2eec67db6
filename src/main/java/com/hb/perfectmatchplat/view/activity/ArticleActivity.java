/*
 * Shows an article as a web page: onCreate reads the title and id extras and hands them to
 * OfflineActivity.showPage, which builds the layout and loads the address.
 */
package com.hb.perfectmatchplat.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.view.activity.goods.OfflineActivity;

/**
 * 文章详情: shows the title and the article page of the "id" and "title" extras.
 */
public class ArticleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // An empty or missing title falls back to 文章详情; the address is baseHttp + "article/" + id
        // + ".page", so id 12 gives …article/12.page.
        OfflineActivity.showPage(this, TextUtils.isEmpty(title) ? "文章详情" : title,
                HttpConstant.baseHttp + "article/" + getIntent().getStringExtra("id") + ".page");
    }
}
