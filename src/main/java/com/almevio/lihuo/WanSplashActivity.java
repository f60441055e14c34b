/*
 * Base splash screen that finds its layout and image view by resource name and shows a landscape
 * or portrait image according to the current orientation. After two seconds it calls onSplashStop
 * and then finishes. Subclasses decide what follows through onSplashStop.
 */
package com.almevio.lihuo;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.almevio.lihuo.Util.MResource;

public abstract class WanSplashActivity extends Activity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this,"layout","wanlh_activity_splash"));
        Configuration configuration = getResources().getConfiguration();
        ImageView imageView = findViewById(MResource.getIdByName(this,"id","iv"));
        
        // If the chosen drawable is not found, getDrawable throws, and the catch runs onSplashStop
        // and finish at once. The next step still happens, just without the image or the delay.
        try {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                imageView.setImageDrawable(getDrawable(MResource.getIdByName(this, "drawable", "wancms_splash_lan")));
            } else {
                imageView.setImageDrawable(getDrawable(MResource.getIdByName(this, "drawable", "wancms_splash_p")));
            }
            
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSplashStop();
                    finish();
                }
            }, 2000);
        } catch (Resources.NotFoundException e) {
            Log.e("闪屏图", "没有闪屏图：" + e.getLocalizedMessage());
            onSplashStop();
            finish();
        }
        
    }
    
    public abstract void onSplashStop();
    
}
