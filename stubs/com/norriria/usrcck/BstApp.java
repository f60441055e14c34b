package com.norriria.usrcck;

import android.app.Application;

import com.norriria.usrcck.plugin.PluginManager;

/**
 * Stand-in for the NorriRia SDK's Application base (the login and payment SDK is a sign-in and
 * billing service, not rebuilt here). Its setup builds the ad channel at process start.
 */
public class BstApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PluginManager.getInstance().init(this);
    }
}
