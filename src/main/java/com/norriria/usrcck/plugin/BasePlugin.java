/*
 * Defines the calls that every ad channel must implement: setup through init and activate, reports
 * for registration, login, role and payment, login and logout, and each activity lifecycle step.
 * Each subclass receives its settings at construction and keeps them in sdkParams for all later
 * calls.
 */
package com.norriria.usrcck.plugin;

import android.app.Activity;
import android.app.Application;

import com.norriria.proxy.ProxyRole;

/**
 * An ad channel that PluginManager builds from its SDKParams and forwards every report and
 * lifecycle call to.
 */
public abstract class BasePlugin {
    /**
     * Set once in the constructor, so every callback sees the same channel settings.
     */
    protected final SDKParams sdkParams;

    public BasePlugin(SDKParams sdkParams) {
        this.sdkParams = sdkParams;
    }

    public abstract void init(Application application);

    public abstract void activate(Activity activity);

    public abstract void registerReport(String userName, String uid);

    public abstract void loginReport(String uid);

    public abstract void roleInfoReport(ProxyRole roleInfo);

    /**
     * The amount arrives as text while price is a double, so a subclass can use either form.
     */
    public abstract void payReport(boolean isFinishReport, String tradeId, String productName, String amount,
                                   String currType, double price, String uid, String trxId);

    public abstract void loginResult(String uid);

    public abstract void logout();

    public abstract void login(OnLoginCallback onLoginCallback);

    public abstract void onCreate(Activity activity);

    public abstract void onRestart();

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onDestroy();
}
