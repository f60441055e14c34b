/*
 * Receives the outcome of a channel login: a success flag, the user id and a token.
 */
package com.norriria.usrcck.plugin;

public interface OnLoginCallback {
    void onLoginResult(boolean success, String uid, String stoken);
}
