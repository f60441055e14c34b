/*
 * Robolectric checks that the app's launcher entry opens SplashActivity, which shows a splash
 * image picked by orientation and, after two seconds of main-looper time, starts MainActivity and
 * finishes. Both tests share one helper, passing the drawable they expect.
 */
package com.almevio.lihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsThePortraitSplashForTwoSecondsThenTheMainScreen() {
        assertSplashThenMain(R.drawable.wancms_splash_p);
    }

    /**
     * The land qualifier runs the same steps in landscape configuration, so only the expected
     * image changes.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheLandscapeSplash() {
        assertSplashThenMain(R.drawable.wancms_splash_lan);
    }

    private static void assertSplashThenMain(int image) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.almevio.lihuo");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ImageView imageView = splash.findViewById(R.id.iv);
        // getCreatedFromResId names the resource the drawable was loaded from, so this checks
        // which image is shown.
        assertEquals(image, shadowOf(imageView.getDrawable()).getCreatedFromResId());

        // Looper time moves only by hand: nothing started by 1900 ms, then a start by 1900 + 100 =
        // 2000 ms, bounding the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
