package com.almevio.lihuo;

import android.content.Intent;

/**
 * The launcher: shows the splash, then opens the demo screen.
 */
public class SplashActivity extends WanSplashActivity {

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
