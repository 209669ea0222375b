package com.syvetor.main;

import android.os.Bundle;

import com.syvetor.business.activity.BaseActivity;

/**
 * The main screen that LaunchActivity opens; a push or deep link arrives in its intent as the scheme extra.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
    }
}
