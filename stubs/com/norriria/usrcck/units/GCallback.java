package com.norriria.usrcck.units;

/**
 * Stand-in for the NorriRia SDK's callback: what the SDK reports back to the game.
 */
public interface GCallback {
    void sdk_init_success();

    void sdk_init_fail();

    void show_sdk_webview_width(int width);

    void show_sdk_webview();

    void sdk_login_success(String uid);

    void sdk_login_fail(int code, String msg);

    void sdk_logout();

    void sdk_recharge_success(String s);

    void sdk_recharge_fail(int code, String msg);

    void relogin();

    void exit_app();

    void js_create_order_success_callback(String s);

    void show_float_view(String s);

    void close_sdk_rechargewindow();

    void hide_sdk_loginwindow();
}
