package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.OnLoginCallback;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for an ad channel's SDK (ad services are not rebuilt here): each call is logged and
 * recorded with the channel's tag, so a run can read what reached the channel. Login answers not
 * logged in.
 */
public abstract class RecordingChannel extends BasePlugin {
    /** What reached the channels, one "tag call args" line a call. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    protected RecordingChannel(SDKParams sdkParams) {
        super(sdkParams);
    }

    private void record(String call) {
        String line = sdkParams.tag + " " + call;
        calls.add(line);
        BstLog.i("channel", line);
    }

    @Override
    public void init(Application application) {
        record("init " + sdkParams.appId + " " + sdkParams.appName);
    }

    @Override
    public void activate(Activity activity) {
        record("activate");
    }

    @Override
    public void registerReport(String userName, String uid) {
        record("registerReport " + userName + " " + uid);
    }

    @Override
    public void loginReport(String uid) {
        record("loginReport " + uid);
    }

    @Override
    public void roleInfoReport(ProxyRole roleInfo) {
        record("roleInfoReport " + roleInfo.getRoleId() + " " + roleInfo.getRoleName() + " " + roleInfo.getRoleLevel());
    }

    @Override
    public void payReport(boolean isFinishReport, String tradeId, String productName, String amount,
                          String currType, double price, String uid, String trxId) {
        record("payReport " + tradeId + " " + productName + " " + currType + " " + price);
    }

    @Override
    public void loginResult(String uid) {
        record("loginResult " + uid);
    }

    @Override
    public void logout() {
        record("logout");
    }

    @Override
    public void login(OnLoginCallback onLoginCallback) {
        record("login");
        onLoginCallback.onLoginResult(false, null, null);
    }

    @Override
    public void onCreate(Activity activity) {
        record("onCreate");
    }

    @Override
    public void onRestart() {
        record("onRestart");
    }

    @Override
    public void onStart() {
        record("onStart");
    }

    @Override
    public void onPause() {
        record("onPause");
    }

    @Override
    public void onResume() {
        record("onResume");
    }

    @Override
    public void onStop() {
        record("onStop");
    }

    @Override
    public void onDestroy() {
        record("onDestroy");
    }
}
