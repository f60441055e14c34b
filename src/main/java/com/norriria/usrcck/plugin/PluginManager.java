/*
 * Lazily created singleton that reads plugin settings from the bst_params.json asset, builds one
 * channel plugin chosen by the tag value, and forwards lifecycle, login and report calls to it.
 * init must run first with the Application. Until it builds a plugin, every forwarding method does
 * nothing and login returns false. Pay reports are scaled by an optional percent from app metadata
 * and are dropped below a configured threshold.
 */
package com.norriria.usrcck.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.channel.Baidu;
import com.norriria.usrcck.plugin.channel.GDT;
import com.norriria.usrcck.plugin.channel.Juliang;
import com.norriria.usrcck.plugin.channel.Kuaishou;
import com.norriria.usrcck.plugin.channel.Xiaoshoubing;
import com.norriria.usrcck.units.BstConfig;
import com.norriria.usrcck.units.BstLog;
import com.norriria.usrcck.util.AssetsUtils;

import org.json.JSONObject;

public class PluginManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PluginManager pluginManager;

    private BasePlugin plugin;
    private OnLoginCallback callback;
    private String tag;
    private String promoteId;
    private String allianceId;
    /**
     * Minimum scaled price that payReport forwards. It stays 0 when the config omits the value.
     */
    private double unreportedValues;//未报值
    /**
     * Application context kept by init so payReport can read metadata.
     */
    private Context context;

    private PluginManager() {
    }

    /**
     * The outer check skips the lock once an instance exists. The inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static PluginManager getInstance() {
        if (pluginManager == null) {
            synchronized (PluginManager.class) {
                if (pluginManager == null) {
                    pluginManager = new PluginManager();
                }
            }
        }
        return pluginManager;
    }

 

    public void init(Application application) {
        try {
            this.context = application;
            // A missing asset, bad JSON or an absent plugin object throws here or at the next
            // optString call. The outer catch only logs it, so plugin remains null.
            String params = AssetsUtils.readAssetsString(application, "bst_params.json");
            JSONObject o = new JSONObject(params);
            JSONObject jsonObject = o.optJSONObject("plugin");
            SDKParams sdkParams = new SDKParams();
            tag = jsonObject.optString("tag");
            sdkParams.tag = tag;
            sdkParams.appId = jsonObject.optString("appId");
            sdkParams.appName = jsonObject.optString("appName");
            sdkParams.appKey = jsonObject.optString("appKey");
            sdkParams.expand = jsonObject.optString("expand");
            this.promoteId = jsonObject.optString("promoteId");
            this.allianceId = jsonObject.optString("allianceId");

            String unreported = jsonObject.optString("unreportedValues");
            // A value that does not parse as a double is logged and leaves the threshold
            // unchanged, 0 on first init, without aborting init.
            try {
                if (!TextUtils.isEmpty(unreported)) {
                    this.unreportedValues = Double.parseDouble(unreported);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BstLog.i("PluginManager", "params :" + params);
            // optString yields an empty string when tag is absent, so the switch never sees null.
            // A tag matching none of the Tag constants builds no plugin.
            switch (tag) {
                case Tag.baidu:
                    plugin = new Baidu(sdkParams);
                    break;
                case Tag.juliang:
                    plugin = new Juliang(sdkParams);
                    break;
                case Tag.kuaishou:
                    plugin = new Kuaishou(sdkParams);
                    break;
                case Tag.xiaoshoubing:
                    plugin = new Xiaoshoubing(sdkParams);
                    break;
                case Tag.gdt:
                    plugin = new GDT(sdkParams);
                    break;
            }
            if (plugin != null) {
                plugin.init(application);
            }
        } catch (Exception e) {
            BstLog.e("PluginManager", "init error", e);
        }
    }

    public void activate(Activity activity) {
        if (plugin != null) {
            plugin.activate(activity);
        }
    }

    public void registerReport(String userName, String uid) {
        if (plugin != null) {
            plugin.registerReport(userName, uid);
        }
    }

    public void loginReport(String uid) {
        if (plugin != null) {
            plugin.loginReport(uid);
        }
    }

    public void roleInfoReport(ProxyRole roleInfo) {
        if (plugin != null) {
            plugin.roleInfoReport(roleInfo);
        }
    }

    public void payReport(boolean isFinishReport, String tradeId, String productName, String amount,
                          String currType, double price, String uid, String trxId) {
        if (plugin != null) {
            // bst_percent comes from app metadata. An empty or unparsable value leaves percent at
            // 0, which means no scaling.
            String stringMeta = BstConfig.getStringMeta(context, "bst_percent");
            double percent = 0;
            if (!TextUtils.isEmpty(stringMeta)) {
                try {
                    percent = Double.parseDouble(stringMeta);
                } catch (Exception e) {
                    BstLog.e("PluginManager", "payReport percent error", e);
                }
            }

            BstLog.i("PluginManager", "payReport percent：" + percent + " -- amount:" + price + " -- unreportedValues:" + this.unreportedValues);

            // Example: price 6.0 with percent 50 gives 3.0. With unreportedValues 5 the call is
            // dropped; with 2 it is forwarded at price 3.0, while amount is passed unchanged.
            if (percent > 0) {
                price = price * percent / 100;
            }

            if (price >= this.unreportedValues) {
                // Even with a zero threshold, a zero or negative price is never reported.
                if (price > 0) {
                    plugin.payReport(isFinishReport, tradeId, productName, amount, currType, price, uid, trxId);
                }
            }
        }
    }

    public void loginResult(String uid) {
        if (plugin != null) {
            plugin.loginResult(uid);
        }
    }

    public void logout() {
        if (plugin != null) {
            plugin.logout();
        }
    }

    /**
     * The wrapper reads the callback field only when the result arrives, so a later login call
     * redirects an earlier pending result to the newer callback. The callback is stored even when
     * false is returned because no plugin exists.
     */
    public boolean login(OnLoginCallback onLoginCallback) {
        callback = onLoginCallback;
        if (plugin != null) {
            plugin.login(new OnLoginCallback() {
                @Override
                public void onLoginResult(boolean success, String uid, String stoken) {
                    if (callback != null) {
                        callback.onLoginResult(success, uid, stoken);
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    public String getTag() {
        return this.tag;
    }

    public String getPromoteId() {
        return promoteId;
    }

    public String getAllianceId() {
        return allianceId;
    }

    /**
     * This and the lifecycle methods below forward only when a plugin exists.
     */
    public void onCreate(Activity activity) {
        if (plugin != null) {
            plugin.onCreate(activity);
        }
    }

    public void onRestart() {
        if (plugin != null) {
            plugin.onRestart();
        }
    }

    public void onStart() {
        if (plugin != null) {
            plugin.onStart();
        }
    }

    public void onPause() {
        if (plugin != null) {
            plugin.onPause();
        }
    }

    public void onResume() {
        if (plugin != null) {
            plugin.onResume();
        }
    }

    public void onStop() {
        if (plugin != null) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        if (plugin != null) {
            plugin.onDestroy();
        }
    }

    /**
     * Values compared against the tag read in init. Matching is case-sensitive, since a switch on
     * a String uses equals.
     */
    public class Tag {
        public static final String baidu = "Baidu";
        public static final String juliang = "Juliang";
        public static final String kuaishou = "Kuaishou";
        public static final String xiaoshoubing = "douyinxsb";
        public static final String gdt = "gdt";
    }

}
