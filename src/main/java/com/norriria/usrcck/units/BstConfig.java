package com.norriria.usrcck.units;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class BstConfig {

    /**
     * The manifest meta-data value under key as text, whether written as text or a number, or
     * null when it is absent.
     */
    public static String getStringMeta(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            BstLog.e("BstConfig", "getStringMeta error", e);
            return null;
        }
    }
}
