/*
 * Application subclass whose onCreate adds nothing beyond BstApp's.
 */
package com.almevio.lihuo;

import com.norriria.usrcck.BstApp;

public class WSdkApplication extends BstApp {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
