/*
 * Shared parent for the app's activities; onCreate only forwards to AppCompatActivity, so
 * subclasses get no extra setup.
 */
package com.hb.perfectmatchplat.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 *         基类
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
