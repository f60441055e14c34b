package com.norriria.usrcck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.norriria.usrcck.model.GameRoleData;
import com.norriria.usrcck.model.OrderInfo;
import com.norriria.usrcck.plugin.PluginManager;
import com.norriria.usrcck.units.GCallback;

/**
 * Stand-in for the NorriRia login and payment SDK (a sign-in and billing service, not rebuilt
 * here). It answers through plain dialogs and hands on to PluginManager what the SDK gives its ad
 * channel. Its payment is never made: pay answers unpaid unless a test's own call to setPaid has
 * set it paid.
 */
public class NorriRiaManager {
    private static NorriRiaManager instance;
    private Activity activity;
    private GCallback callback;
    private String account;
    private boolean paid;

    public static synchronized NorriRiaManager getInstance() {
        if (instance == null) {
            instance = new NorriRiaManager();
        }
        return instance;
    }

    public void init(Activity activity, GCallback callback) {
        this.activity = activity;
        this.callback = callback;
        PluginManager.getInstance().activate(activity);
        callback.sdk_init_success();
    }

    /** Login window: an empty account fails; with an account logged in it can also switch. */
    public void SdkShowLogin() {
        final EditText accountField = new EditText(activity);
        accountField.setHint("账号");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(accountField)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = accountField.getText().toString().trim();
                        if (name.isEmpty()) {
                            callback.sdk_login_fail(-1, "请输入账号");
                            return;
                        }
                        account = name;
                        PluginManager.getInstance().loginReport(name);
                        callback.sdk_login_success(name);
                    }
                });
        if (account != null) {
            builder.setNeutralButton("切换账号", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.relogin();
                }
            });
        }
        builder.show();
    }

    public void SdkUploadGameRoleInfo(GameRoleData gameRoleData) {
        PluginManager.getInstance().roleInfoReport(gameRoleData);
    }

    /** Recharge window for the server's order: pay answers unpaid unless set paid, cancel closes it. */
    public void SdkShowRecharge(GameRoleData gameRoleData, final OrderInfo orderInfo, String timestamp, String sign) {
        new AlertDialog.Builder(activity)
                .setTitle("充值")
                .setMessage(orderInfo.getGoodsName() + "\n金额: " + orderInfo.getAmount()
                        + "\n订单号: " + orderInfo.getCpOrderID() + "\n时间: " + timestamp + "\n签名: " + sign)
                .setCancelable(false)
                .setPositiveButton("支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!paid) {
                            callback.sdk_recharge_fail(-1, "未支付");
                            return;
                        }
                        String orderId = orderInfo.getCpOrderID();
                        PluginManager.getInstance().payReport(true, orderId, orderInfo.getGoodsName(),
                                String.valueOf(orderInfo.getAmount()), "CNY", orderInfo.getAmount(), account, orderId);
                        callback.sdk_recharge_success(orderId);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close_sdk_rechargewindow();
                    }
                })
                .show();
    }

    /** Only a test's own call sets the payment as made. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void SdkLogout() {
        account = null;
        PluginManager.getInstance().logout();
        callback.sdk_logout();
    }

    public void SdkChangeAccount() {
        account = null;
    }

    /** Exit confirm: yes exits the game, no keeps playing. */
    public void onBackPressed() {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exit_app();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        PluginManager.getInstance().onCreate(activity);
    }

    public void onStart() {
        PluginManager.getInstance().onStart();
    }

    public void onRestart() {
        PluginManager.getInstance().onRestart();
    }

    public void onPause() {
        PluginManager.getInstance().onPause();
    }

    public void onResume() {
        PluginManager.getInstance().onResume();
    }

    public void onStop() {
        PluginManager.getInstance().onStop();
    }

    public void onDestroy() {
        PluginManager.getInstance().onDestroy();
    }

    // The channel has no counterpart for these three.
    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
