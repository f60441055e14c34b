/*
 * Runs the launch path once and prints each screen's view tree. First comes the splash, built from
 * the launch intent. After the main looper has advanced past the splash delay, MainActivity
 * follows, built from the intent the splash started. print walks the views depth first, indenting
 * by level and adding each view's id name, text, hint and image size.
 */
package com.almevio.lihuo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import sdkserver.SdkServer;

/**
 * The start command (README): starts the app in Robolectric as a user does (its Application, the
 * launcher's 2 s splash, then MainActivity), with the SDK server stand-in on this machine, and
 * prints what the screen shows. Surefire does not pick it up by itself:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            // Asks the package manager for the launch intent, as a launcher would.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.almevio.lihuo");
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            print(splash);
            // Advances the main looper clock by 2 s so that the splash's delayed step runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Robolectric only records the started intent, so the next activity is built from it
            // by hand.
            Intent next = shadowOf(splash).getNextStartedActivity();
            print(Robolectric.buildActivity(MainActivity.class, next).setup().get());
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        // android.R.id.content is the root that holds the activity's own layout.
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // Only views with an id get a #name, because getResourceEntryName throws for NO_ID.
        if (view.getId() != View.NO_ID) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text views, including buttons and edit fields, print their text in quotes, and a
            // hint only when one is set.
            line += " \"" + text.getText() + "\"" + (text.getHint() == null ? "" : " hint \"" + text.getHint() + "\"");
        }
        // Images print the drawable's intrinsic size as WxH. A view without a drawable adds
        // nothing.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line += " image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) view).getDrawable().getIntrinsicHeight();
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each child is printed two spaces deeper than its parent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
