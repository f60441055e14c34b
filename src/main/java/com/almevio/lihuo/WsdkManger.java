/*
 * Bridges the game's account, role, payment and lifecycle calls onto NorriRiaManager and a backend
 * reached through GetDataImpl. init registers one GCallback whose methods call whichever listeners
 * are set when each SDK event fires, so listeners should be set before init, login or pay. Login
 * runs as an SDK login, then sumbitLogin checks the uid with the backend on a background AsyncTask
 * and reports on the main thread. Payment first asks the backend for an order, then opens the SDK
 * recharge window with the returned order id, timestamp and sign. Lifecycle methods pass straight
 * through.
 */
package com.almevio.lihuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.norriria.usrcck.NorriRiaManager;
import com.norriria.usrcck.model.GameRoleData;
import com.norriria.usrcck.model.OrderInfo;
import com.norriria.usrcck.units.GCallback;
import com.almevio.lihuo.Util.UConstants;
import com.almevio.lihuo.domain.PayInfor;
import com.almevio.lihuo.domain.RoleInfo;
import com.almevio.lihuo.domain.UserInfo;
import com.almevio.lihuo.http.GetDataImpl;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that routes the game's calls to NorriRiaManager and reports results back
 * through the listener interfaces below.
 */
public class WsdkManger {
    /**
     * The single instance, created lazily on the first getInstance call and kept for the life of
     * the process.
     */
    private static WsdkManger wsdkManger;
    /**
     * Used for backend requests and Toasts in sumbitLogin; getInstance only fills it while it is
     * null, so getInstance(a) followed by getInstance(b) keeps a.
     */
    public Context context;
    private InitLinstener initLinstener;
    private LoginLinstener loginLinstener;
    private PayLinstener payLinstener;
    private LoginOutLinstener loginOutLinstener;
    private SwitchUserLinstener switchUserLinstener;
    private ExitLinstener exitLinstener;

    /**
     * The game's order id from the most recent pay call; the recharge callbacks report this value,
     * so a second pay made before the first one's callback arrives overwrites it.
     */
    private String cporderid = "";

    private WsdkManger() {

    }

    public static WsdkManger getInstance(Context context) {
        if (wsdkManger == null) {
            wsdkManger = new WsdkManger();
            wsdkManger.context = context;
        }
        if (wsdkManger.context == null) {
            wsdkManger.context = context;
        }
        return wsdkManger;
    }

    /**
     * UConstants.init runs before the listener check, so it happens even without an init listener;
     * with no initLinstener set the SDK is never initialized and the method returns without any
     * message.
     */
    public void init(Activity activity) {
        UConstants.init(activity);
        if (initLinstener == null) {
            return;
        }
        // Forwards onCreate to the SDK only if the host has not already called onCreate, so the
        // SDK receives it once before init.
        if (!isoncreate) {
            onCreate(activity);
        }

        // One callback serves the whole session: init, login, logout, recharge and exit results
        // all arrive here and are routed to the matching listener field.
        NorriRiaManager.getInstance().init(activity, new GCallback() {
            @Override
            public void sdk_init_success() {

                initLinstener.onSuccess();
            }

            @Override
            public void sdk_init_fail() {

                initLinstener.onFailed();
            }

            @Override
            public void show_sdk_webview_width(int width) {

            }

            @Override
            public void show_sdk_webview() {

            }

            @Override
            public void sdk_login_success(String uid) {

                // The SDK uid is not reported yet; sumbitLogin must first confirm it with the
                // backend before loginLinstener.onSuccess is called.
                sumbitLogin(uid);
            }

            @Override
            public void sdk_login_fail(int code, String msg) {

                loginLinstener.onFailed(msg);
            }

            @Override
            public void sdk_logout() {

                loginOutLinstener.onSuccess();
            }

            @Override
            public void sdk_recharge_success(String s) {

                // The SDK's argument is ignored; success, failure and cancel all report the game's
                // cporderid saved by pay.
                payLinstener.onSuccess(cporderid);
            }

            @Override
            public void sdk_recharge_fail(int code, String msg) {

                payLinstener.onFailed(cporderid);
            }

            // Switches the account in the SDK and tells the game it was logged out, so the game
            // goes back through login.
            @Override
            public void relogin() {

                NorriRiaManager.getInstance().SdkChangeAccount();
                loginOutLinstener.onSuccess();
            }

            @Override
            public void exit_app() {

                exitLinstener.onSuccess();
            }

            @Override
            public void js_create_order_success_callback(String s) {

            }

            @Override
            public void show_float_view(String s) {

            }

            @Override
            public void close_sdk_rechargewindow() {

                // Closing the recharge window is reported as a cancel, not a failure.
                payLinstener.onCancel(cporderid);
            }

            @Override
            public void hide_sdk_loginwindow() {

            }
        });
    }

    /**
     * The result arrives later through sdk_login_success or sdk_login_fail in the init callback,
     * so init must have run first.
     */
    public void login(Activity activity) {
        if (loginLinstener == null) {
            Log.e("Wsdk", "登录回调为空请先设置登录回调");
            return;
        }
        NorriRiaManager.getInstance().SdkShowLogin();
    }

    /**
     * Fills the shared login info in UConstants that WsdkLogin reads; age is fixed at "0", and
     * extrasparams holds JSON such as {"uid":"123","os":"android"}.
     */
    public void sumbitLogin(final String uid) {//登录成功
        UConstants.getLoginInfo().setLoginUser(uid);
        JSONObject jsonObject = new JSONObject();
        UConstants.getLoginInfo().setAge("0");
        UConstants.getLoginInfo().setGameid(UConstants.getGameInfo().getGameid());
        UConstants.getLoginInfo().setPhoneType("android");
        UConstants.getLoginInfo().setChannelName(UConstants.getChannelInfo().getChannelName());
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("os", "android");
            UConstants.getLoginInfo().setExtrasparams(jsonObject.toString());
        } catch (JSONException e) {
        }
        // The backend request runs in doInBackground; onPostExecute runs on the main thread, where
        // listener calls and Toasts happen.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).WsdkLogin();
            }

            @Override
            protected void onPostExecute(String result) {
                // "1" means success and the listener gets the UserInfo held in UConstants; "0"
                // becomes the fixed network-error text; any other string is passed through as the
                // error message and also shown as a Toast.
                if (result.equals("1")) {
                    loginLinstener.onSuccess(UConstants.getUserInfo());
                } else {
                    loginLinstener.onFailed(result.equals("0") ? "网络请求出错" : result);
                    Toast.makeText(context, result.equals("0") ? "网络请求出错" : result, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Sends the role to the backend in the background and, without waiting for that result,
     * uploads the same role to the SDK.
     */
    public void setRoleInfo(final RoleInfo roleInfo) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... arg0) {
                return GetDataImpl.getInstance(context).WsdkSetRole(roleInfo);
            }
        }.execute();

        GameRoleData gameRoleData = new GameRoleData();
        gameRoleData.setServerId(roleInfo.getServerId());
        gameRoleData.setServerName(roleInfo.getServerName());
        gameRoleData.setRoleId(roleInfo.getRoleId());
        gameRoleData.setRoleName(roleInfo.getRoleName());
        // Any optional field left null is sent as "1", and a null friend list as "[]".
        gameRoleData.setRoleLevel(roleInfo.getRoleLevel() == null ? "1" : roleInfo.getRoleLevel());
        gameRoleData.setRoleBalance(roleInfo.getGameRoleBalance() == null ? "1" : roleInfo.getGameRoleBalance());
        gameRoleData.setPartyRoleId(roleInfo.getPartyRoleId() == null ? "1" : roleInfo.getPartyRoleId());
        gameRoleData.setRolePower(roleInfo.getGameRolePower() == null ? "1" : roleInfo.getGameRolePower());
        gameRoleData.setVipLevel(roleInfo.getVipLevel() == null ? "1" : roleInfo.getVipLevel());
        gameRoleData.setRoleGender(roleInfo.getGameRoleGender() == null ? "1" : roleInfo.getGameRoleGender());
        gameRoleData.setPartyName(roleInfo.getPartyName() == null ? "1" : roleInfo.getPartyName());
        gameRoleData.setProfessionId(roleInfo.getProfessionId() == null ? "1" : roleInfo.getProfessionId());
        gameRoleData.setProfession(roleInfo.getProfession() == null ? "1" : roleInfo.getProfession());
        gameRoleData.setFriendList(roleInfo.getFriendlist() == null ? "[]" : roleInfo.getFriendlist());
        // Every upload from here uses this one fixed event name, whatever caused the call.
        gameRoleData.setEventName("升级");
        NorriRiaManager.getInstance().SdkUploadGameRoleInfo(gameRoleData);
    }

    /**
     * Stores the game's order id, builds the SDK role and order data, then asks the backend for an
     * order before the SDK recharge window opens.
     */
    public void pay(final Activity activity, final PayInfor payInfor) {
        if (payLinstener == null) {
            Log.e("Wsdk", "充值回调为空 请先设置充值回调");
            return;
        }
        // order id reported by the SDK recharge callbacks
        cporderid = payInfor.getCpOrderID();
        // Role data for the recharge; party id, power, gender, profession and friend list are
        // fixed values rather than taken from payInfor.
        final GameRoleData gameRoleData = new GameRoleData();
        gameRoleData.setServerId(payInfor.getServerId());
        gameRoleData.setServerName(payInfor.getServerName());
        gameRoleData.setRoleId(payInfor.getRoleId());
        gameRoleData.setRoleName(payInfor.getRoleName());
        gameRoleData.setRoleLevel(payInfor.getUserLevel() == null ? "1" : payInfor.getUserLevel());
        gameRoleData.setRoleBalance(payInfor.getGameRoleBalance() == null ? "1" : payInfor.getGameRoleBalance());
        gameRoleData.setPartyRoleId("1");
        gameRoleData.setRolePower("123");
        gameRoleData.setVipLevel(payInfor.getVipLevel() == null ? "1" : payInfor.getVipLevel());
        gameRoleData.setRoleGender("1");
        gameRoleData.setPartyName(payInfor.getPartyName() == null ? "1" : payInfor.getPartyName());
        gameRoleData.setProfessionId("1");
        gameRoleData.setProfession("1");
        gameRoleData.setFriendList("[]");
        gameRoleData.setEventName("充值");
        final OrderInfo orderInfo = new OrderInfo();
        // The amount string is parsed through BigDecimal and then converted to double, e.g. "6.00"
        // gives 6.0; a non-numeric string throws NumberFormatException before any request is sent.
        orderInfo.setAmount(new BigDecimal(payInfor.getAmount()).doubleValue());
        orderInfo.setCount(payInfor.getCount());
        orderInfo.setGoodsID(payInfor.getGoodsID());
        orderInfo.setGoodsName(payInfor.getGoodsName());
        orderInfo.setGoodsDesc(payInfor.getGoodsdesc());
        orderInfo.setExtrasParams(payInfor.getExtrasParams() == null ? "[]" : payInfor.getExtrasParams());
        // The order request runs off the main thread; the recharge window opens only in
        // onPostExecute, once the backend has returned its reply.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).WsdkPay(payInfor);
            }

            @Override
            protected void onPostExecute(String s) {
                // "0" means the request failed; any other reply is JSON with status "a", payload
                // "c" and message "b".
                if (s.equals("0")) {
                    payLinstener.onFailed(payInfor.getCpOrderID());
                    Toast.makeText(activity, "获取订单号失败。", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("a") == 1) {
                            JSONObject childjson = jsonObject.getJSONObject("c");
                            // The SDK order carries the backend's orderid, while the listener
                            // callbacks still report the game's cporderid.
                            orderInfo.setCpOrderID(childjson.getString("orderid"));
                            // The timestamp and sign from the same "c" object go to the SDK
                            // together with the role and order data.
                            NorriRiaManager.getInstance().SdkShowRecharge(gameRoleData, orderInfo, childjson.getString("timestamp"), childjson.getString("sign"));
                        } else {
                            // A status other than 1 shows the backend message "b" and fails the
                            // game's order.
                            Toast.makeText(activity, jsonObject.getString("b"), Toast.LENGTH_SHORT).show();
                            payLinstener.onFailed(payInfor.getCpOrderID());
                        }
                    } catch (JSONException e) {

                    }
                }
            }
        }.execute();
    }

    /**
     * Set by onCreate and read by init so the SDK's onCreate is forwarded only once.
     */
    private boolean isoncreate = false;

    public void getRealName(Activity activity) {
    }

    /**
     * Returns 1 in every case; the actual exit is reported later through exit_app to the exit
     * listener.
     */
    public int showExitDialod(Activity activity) {
        NorriRiaManager.getInstance().onBackPressed();
        return 1;
    }

    /**
     * The outcome arrives through sdk_logout in the init callback, which calls the logout
     * listener.
     */
    public void LoginOut(Activity activity) {
        NorriRiaManager.getInstance().SdkLogout();
    }

    public void onCreate(Activity activity) {
        isoncreate = true;
        NorriRiaManager.getInstance().onCreate(activity);
    }


    /**
     * The SDK lifecycle methods take no Activity, so the argument here is not passed on.
     */
    public void onStart(Activity activity) {
        NorriRiaManager.getInstance().onStart();
    }

    public void onRestart(Activity activity) {
        NorriRiaManager.getInstance().onRestart();
    }

    public void onPause(Activity activity) {
        NorriRiaManager.getInstance().onPause();
    }

    public void onResume(Activity activity) {
        NorriRiaManager.getInstance().onResume();
    }

    public void onStop(Activity activity) {
        NorriRiaManager.getInstance().onStop();
    }

    public void onDestroy(final Activity activity) {
        NorriRiaManager.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        NorriRiaManager.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NorriRiaManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Listeners are read when callbacks fire, so replacing one after init affects only later
     * events.
     */
    public void setInitLinstener(InitLinstener initLinstener) {
        this.initLinstener = initLinstener;
    }

    public interface InitLinstener {
        void onSuccess();

        void onFailed();
    }

    public void setLoginLinstener(LoginLinstener loginLinstener) {
        this.loginLinstener = loginLinstener;
    }

    public interface LoginLinstener {
        void onSuccess(UserInfo userinfo);

        void onFailed(String error);
    }

    public void setPayLinstener(PayLinstener payLinstener) {
        this.payLinstener = payLinstener;
    }

    /**
     * Each method receives the game's order id, not the backend's or the SDK's.
     */
    public interface PayLinstener {
        void onSuccess(String order);

        void onCancel(String order);

        void onFailed(String order);
    }

    public interface LoginOutLinstener {
        void onSuccess();

        void onFailed();
    }

    public void setLoginOutLinstener(LoginOutLinstener loginOutLinstener) {
        this.loginOutLinstener = loginOutLinstener;
    }

    public interface SwitchUserLinstener {
        void onSuccess(UserInfo userinfo);

        void onFailed();
    }

    public void setSwitchUserLinstener(SwitchUserLinstener switchUserLinstener) {
        this.switchUserLinstener = switchUserLinstener;
    }

    public interface ExitLinstener {
        void onSuccess();

        void onFailed();
    }

    public void setExitLinstener(ExitLinstener exitLinstener) {
        this.exitLinstener = exitLinstener;
    }

    /**
     * Permission results are passed to the SDK unchanged.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        NorriRiaManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }
}
