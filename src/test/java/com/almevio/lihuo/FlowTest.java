package com.almevio.lihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.norriria.usrcck.plugin.channel.RecordingChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import sdkserver.SdkServer;

/** The demo screen's jobs against the SDK stand-in and the SDK server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {
    private SdkServer server;
    private MainActivity main;
    private WsdkManger manger;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshSingletons();
        server = SdkServer.start();
        main = Robolectric.setupActivity(MainActivity.class);
        manger = WsdkManger.getInstance(main);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps login, types the account in the SDK's window and waits for MainActivity to keep it. */
    private void login(String account) throws Exception {
        main.findViewById(R.id.iv_last_splash).performClick();
        AlertDialog window = TestSupport.latestDialog();
        ((EditText) shadowOf(window).getView()).setText(account);
        TestSupport.click(window, AlertDialog.BUTTON_POSITIVE);
        Field username = MainActivity.class.getDeclaredField("username");
        username.setAccessible(true);
        TestSupport.await(() -> {
            try {
                return account.equals(username.get(main));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void exitConfirmReachesTheExitListener() {
        final int[] exits = {0};
        manger.setExitLinstener(new WsdkManger.ExitLinstener() {
            @Override
            public void onSuccess() {
                exits[0]++;
            }

            @Override
            public void onFailed() {
            }
        });
        assertEquals(1, manger.showExitDialod(main));
        TestSupport.click(TestSupport.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, exits[0]);
    }

    @Test
    public void logoutAndSwitchAccountReachTheLoginOutListener() throws Exception {
        final int[] outs = {0};
        manger.setLoginOutLinstener(new WsdkManger.LoginOutLinstener() {
            @Override
            public void onSuccess() {
                outs[0]++;
            }

            @Override
            public void onFailed() {
            }
        });
        manger.LoginOut(main);
        assertEquals(1, outs[0]);
        assertTrue(RecordingChannel.calls.contains("Juliang logout"));

        login("alice");
        main.findViewById(R.id.iv_last_splash).performClick();
        TestSupport.click(TestSupport.latestDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(2, outs[0]);
        // The switch forgot the account: the next login window offers no switch.
        main.findViewById(R.id.iv_last_splash).performClick();
        assertEquals(View.GONE, TestSupport.latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }
}
