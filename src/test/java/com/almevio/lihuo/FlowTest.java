package com.almevio.lihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.almevio.lihuo.Util.Encrypt;
import com.almevio.lihuo.Util.Md5Util;
import com.almevio.lihuo.Util.UConstants;
import com.almevio.lihuo.domain.RoleInfo;
import com.almevio.lihuo.domain.UserInfo;
import com.almevio.lihuo.http.GetDataImpl;
import com.norriria.usrcck.NorriRiaManager;
import com.norriria.usrcck.plugin.channel.RecordingChannel;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sdkserver.SdkServer;

/** The demo screen's jobs against the SDK stand-in and the SDK server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {
    /**
     * server.received maps each request path to the last JSON body that arrived there.
     */
    private SdkServer server;
    private MainActivity main;
    private WsdkManger manger;
    /** What the game's listeners got, where a test sets its own. */
    private final List<String> events = new ArrayList<>();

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
        // iv_last_splash is the login button, as its text in InitTest shows.
        main.findViewById(R.id.iv_last_splash).performClick();
        // The newest dialog is the SDK's login window, and its view is the account field.
        AlertDialog window = TestSupport.latestDialog();
        ((EditText) shadowOf(window).getView()).setText(account);
        TestSupport.click(window, AlertDialog.BUTTON_POSITIVE);
        // MainActivity keeps the account in a private field. The test reads it by reflection to
        // know that login has finished.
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
        // showExitDialod returns 1. Confirming the dialog must call onSuccess exactly once.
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
        // LoginOut calls onSuccess even before any login, and it also forwards logout to the
        // channel.
        manger.LoginOut(main);
        assertEquals(1, outs[0]);
        assertTrue(RecordingChannel.calls.contains("Juliang logout"));

        // After a login, the login window offers a neutral switch button, and tapping it counts as
        // a second logout.
        login("alice");
        main.findViewById(R.id.iv_last_splash).performClick();
        TestSupport.click(TestSupport.latestDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(2, outs[0]);
        // The switch forgot the account: the next login window offers no switch.
        main.findViewById(R.id.iv_last_splash).performClick();
        assertEquals(View.GONE, TestSupport.latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void loginFillsUserInfoFromTheServer() throws Exception {
        login("alice");
        // The server received the typed account as username.
        assertEquals("alice", server.received.get("login/index").getString("username"));
        UserInfo user = UConstants.getUserInfo();
        assertEquals("alice", user.getUsername());
        // The token has 32 characters, the length of an MD5 hex string, and age comes back as "0".
        assertEquals(32, user.getToken().length());
        assertEquals("0", user.getAge());
        assertFalse(user.getLogin_time().isEmpty());
        // The login is also reported to the channel under the account name.
        assertTrue(RecordingChannel.calls.contains("Juliang loginReport alice"));
    }

    @Test
    public void roleReportReachesTheServerAndTheSdk() throws Exception {
        // qk_img_loading is the role report button, and its report reaches both the server and the
        // channel.
        main.findViewById(R.id.qk_img_loading).performClick();
        TestSupport.await(() -> server.received.containsKey("role/index"));
        JSONObject role = server.received.get("role/index");
        assertEquals("1", role.getString("roleid"));
        assertEquals("角色名", role.getString("rolename"));
        assertEquals("服务器名称", role.getString("servername"));
        assertEquals("1001", role.getString("gameid"));
        // gameid and channelname come from the config that MainActivity read at start: 1001 and
        // cps001.
        assertEquals("cps001", role.getString("channelname"));
        // The channel records role id, role name and level.
        assertTrue(RecordingChannel.calls.contains("Juliang roleInfoReport 1 角色名 1"));

        // A missing level reaches the SDK as "1".
        RoleInfo bare = new RoleInfo();
        bare.setRoleId("7");
        manger.setRoleInfo(bare);
        // Waits for roleid 7, because the server's body from the first report is still stored
        // under role/index.
        TestSupport.await(() -> "7".equals(server.received.get("role/index").optString("roleid")));
        // The unset name arrives as null, while the level falls back to 1.
        assertTrue(RecordingChannel.calls.contains("Juliang roleInfoReport 7 null 1"));
    }

    @Test
    public void payOrdersOnTheServerThenTheRechargeWindowAnswers() throws Exception {
        listenToPay();
        login("alice");
        // An empty amount field pays 1; the billing stand-in answers unpaid.
        TestSupport.click(payWindow(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("1", server.received.get("pay/indexnew").getString("amount"));

        ((EditText) main.findViewById(R.id.myProgressBar)).setText("6");
        NorriRiaManager.getInstance().setPaid(true);
        AlertDialog window = payWindow();
        JSONObject order = server.received.get("pay/indexnew");
        assertEquals("6", order.getString("amount"));
        // The order sign is the MD5 of the account, 1, 1, the amount and the app secret joined by
        // "#", which here gives alice#1#1#6#YOUR_APP_SECRET.
        assertEquals(Md5Util.md5("alice#1#1#6#YOUR_APP_SECRET"), order.getString("sign"));
        // The recharge window shows the amount 6.0, an order number starting with 1001, a time,
        // and the MD5 of order#time#secret.
        Matcher shown = Pattern.compile("金额: 6.0\n订单号: (1001\\d+)\n时间: (\\d+)\n签名: (\\w+)")
                .matcher(shadowOf(window).getMessage());
        assertTrue(shown.find());
        assertEquals(Md5Util.md5(shown.group(1) + "#" + shown.group(2) + "#YOUR_APP_SECRET"), shown.group(3));
        // Confirming the paid window reports the payment to the channel under the order number
        // that was shown.
        TestSupport.click(window, AlertDialog.BUTTON_POSITIVE);
        assertTrue(RecordingChannel.calls.contains("Juliang payReport " + shown.group(1) + " 商品名称 CNY 6.0"));

        // A third pay window, dismissed with its negative button, ends as a cancel.
        TestSupport.click(payWindow(), AlertDialog.BUTTON_NEGATIVE);
        // events traces the three windows: the unpaid one fails, the paid one succeeds and the
        // dismissed one cancels, each with "1".
        assertEquals(Arrays.asList("failed 1", "success 1", "cancel 1"), events);
    }

    @Test
    public void loginRefusalsReachOnFailed() throws Exception {
        listenToLogin();
        // The SDK refuses an empty account.
        main.findViewById(R.id.iv_last_splash).performClick();
        TestSupport.click(TestSupport.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // The server refuses an empty username: its message goes to onFailed and a Toast.
        manger.sumbitLogin("");
        // The two refusals arrive in order: the SDK's own check first, then the server's reply.
        TestSupport.await(() -> events.size() == 2);
        assertEquals(Arrays.asList("login failed 请输入账号", "login failed 账号不能为空"), events);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payBeforeLoginIsRefused() throws Exception {
        listenToPay();
        // iv_url_back is the pay button. Without a login, pay fails before any window opens.
        main.findViewById(R.id.iv_url_back).performClick();
        TestSupport.await(() -> events.size() == 1);
        assertEquals(Arrays.asList("failed 1"), events);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noServerGivesANetworkError() throws Exception {
        // With the server stopped, every request fails to connect.
        server.stop();
        listenToLogin();
        manger.sumbitLogin("alice");
        TestSupport.await(() -> events.size() == 1);
        assertEquals("网络请求出错", ShadowToast.getTextOfLatestToast());

        listenToPay();
        main.findViewById(R.id.iv_url_back).performClick();
        // Pay still fails with "1", but its Toast reports the missing order number.
        TestSupport.await(() -> events.size() == 2);
        assertEquals(Arrays.asList("login failed 网络请求出错", "failed 1"), events);
        assertEquals("获取订单号失败。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpHelpersReachTheServerAndRoundTrip() throws Exception {
        GetDataImpl http = GetDataImpl.getInstance(main);
        // A GET and a form POST reach the server, which refuses bodies not in its encoding.
        InputStream get = http.doGetRequest(UConstants.URL_BASE + "role/index");
        assertEquals(0, new JSONObject(Encrypt.decode(GetDataImpl.stream2jobject(get))).getInt("a"));
        InputStream form = http.doFormRequest(UConstants.URL_BASE + "role/index",
                Arrays.<NameValuePair>asList(new BasicNameValuePair("roleid", "1")));
        assertEquals("请求格式错误", new JSONObject(Encrypt.decode(GetDataImpl.stream2jobject(form))).getString("b"));

        // compress followed by unzip undoes both the compression and the Base64, which gives "角色"
        // back.
        byte[] zipped = GetDataImpl.compress(Encrypt.encode("角色").getBytes(StandardCharsets.UTF_8));
        assertEquals("角色", GetDataImpl.unzip(new ByteArrayInputStream(zipped)));
        // stream2jobject wraps a bare JSON array as {"jarray":[...]}.
        assertEquals("{\"jarray\":[1,2]}", GetDataImpl.stream2jobject(new ByteArrayInputStream("[1,2]".getBytes())));
        assertTrue(GetDataImpl.isNetWorkConneted(main));
    }

    /** Taps pay and waits for the SDK's recharge window for the server's order. */
    private AlertDialog payWindow() throws Exception {
        // Remembers the current dialog, so the wait ends only when a new window appears.
        AlertDialog before = TestSupport.latestDialog();
        main.findViewById(R.id.iv_url_back).performClick();
        TestSupport.await(() -> TestSupport.latestDialog() != before);
        return TestSupport.latestDialog();
    }

    /**
     * Records only login failures, prefixed so that they stay distinct from pay events in events.
     */
    private void listenToLogin() {
        manger.setLoginLinstener(new WsdkManger.LoginLinstener() {
            @Override
            public void onSuccess(UserInfo userinfo) {
            }

            @Override
            public void onFailed(String error) {
                events.add("login failed " + error);
            }
        });
    }

    /**
     * Records each pay outcome with its order, in the order the outcomes arrive.
     */
    private void listenToPay() {
        manger.setPayLinstener(new WsdkManger.PayLinstener() {
            @Override
            public void onSuccess(String order) {
                events.add("success " + order);
            }

            @Override
            public void onCancel(String order) {
                events.add("cancel " + order);
            }

            @Override
            public void onFailed(String order) {
                events.add("failed " + order);
            }
        });
    }
}
