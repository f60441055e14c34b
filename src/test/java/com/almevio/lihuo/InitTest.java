/*
 * Checks that MainActivity's start shows its four views and reads the game and channel config. It
 * also checks that init reaches the game's listener, and that init without a listener still reads
 * the config but never activates the channel. Each test begins from fresh singletons.
 */
package com.almevio.lihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.almevio.lihuo.Util.UConstants;
import com.norriria.usrcck.plugin.channel.RecordingChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshSingletons();
    }

    @Test
    public void mainScreenShowsItsViewsAndInitReachesTheListenerThroughTheSdk() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The button texts tie each id to its job: iv_last_splash logs in, iv_url_back pays and
        // qk_img_loading reports the role.
        assertEquals("登录", ((Button) main.findViewById(R.id.iv_last_splash)).getText().toString());
        assertTrue(main.findViewById(R.id.myProgressBar) instanceof EditText);
        assertEquals("支付", ((Button) main.findViewById(R.id.iv_url_back)).getText().toString());
        assertEquals("上报角色", ((Button) main.findViewById(R.id.qk_img_loading)).getText().toString());
        assertEquals("1001", UConstants.getGameInfo().getGameid());
        assertEquals("cps001", UConstants.getChannelInfo().getChannelName());

        final int[] inits = {0};
        WsdkManger manger = WsdkManger.getInstance(main);
        manger.setInitLinstener(new WsdkManger.InitLinstener() {
            @Override
            public void onSuccess() {
                inits[0]++;
            }

            @Override
            public void onFailed() {
            }
        });
        // Once the listener is set, init calls onSuccess exactly once.
        manger.init(main);
        assertEquals(1, inits[0]);
    }

    @Test
    public void initWithoutListenerStopsAfterReadingTheConfig() {
        // A plain Activity, so init runs with no listener set.
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecordingChannel.calls.clear();
        WsdkManger.getInstance(activity).init(activity);
        assertEquals("1001", UConstants.getGameInfo().getGameid());
        // Without a listener, init stops after reading the config, and the channel never sees
        // activate.
        assertFalse(RecordingChannel.calls.contains("Juliang activate"));
    }
}
