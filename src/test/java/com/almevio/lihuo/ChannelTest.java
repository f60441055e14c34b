/*
 * Tests that PluginManager reads the channel from assets/bst_params.json, builds the matching
 * channel and forwards reports and lifecycle calls to it. RecordingChannel.calls shows what
 * arrived. initWith resets the manager singleton by reflection. It then either reruns the
 * Application start with the shipped config or points a ConfigApp at a temporary zip that holds
 * another config. payReport sends one fixed finished order with the given price.
 */
package com.almevio.lihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.OnLoginCallback;
import com.norriria.usrcck.plugin.PluginManager;
import com.norriria.usrcck.plugin.channel.RecordingChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Channel attribution: PluginManager picks the channel from its config and forwards to it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshSingletons();
    }

    @Test
    public void appStartBuildsTheShippedChannelAndTheSdkForwardsToIt() throws Exception {
        // Passing null means the shipped config, which the Application's own onCreate reads.
        initWith(null);
        assertEquals("Juliang", PluginManager.getInstance().getTag());
        assertEquals("2001", PluginManager.getInstance().getPromoteId());
        assertEquals("3001", PluginManager.getInstance().getAllianceId());

        // Setting up MainActivity already drives onCreate, activate and onResume through the SDK.
        // That is why the expected list holds those three before the five explicit lifecycle
        // calls.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        WsdkManger manger = WsdkManger.getInstance(main);
        manger.onStart(main);
        manger.onRestart(main);
        manger.onPause(main);
        manger.onStop(main);
        manger.onDestroy(main);
        // The whole ordered list must match, so an extra, missing or reordered forward fails the
        // test.
        assertEquals(Arrays.asList("Juliang init 10001 lihuo", "Juliang onCreate", "Juliang activate", "Juliang onResume",
                "Juliang onStart", "Juliang onRestart", "Juliang onPause", "Juliang onStop", "Juliang onDestroy"),
                RecordingChannel.calls);
    }

    @Test
    public void payReportIsScaledByBstPercentWrittenAsTextOrNumber() throws Exception {
        // Reaches the package's metadata bundle through the Robolectric shadow, so bst_percent can
        // be changed between reports.
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.almevio.lihuo").applicationInfo.metaData;
        RecordingChannel.calls.clear();
        // bst_percent is set first as the text "30" and then as the int 30. Each must scale price
        // 100 to 30.0, so the two recorded reports are identical.
        meta.putString("bst_percent", "30");
        payReport(100);
        meta.putInt("bst_percent", 30);
        payReport(100);
        assertEquals(Collections.nCopies(2, "Juliang payReport T 商品 CNY 30.0"), RecordingChannel.calls);
    }

    @Test
    public void payReportIsDroppedAtZeroAndUnderUnreportedValues() throws Exception {
        // A config with only a tag: a zero price forwards nothing.
        initWith("{\"plugin\":{\"tag\":\"gdt\"}}");
        RecordingChannel.calls.clear();
        payReport(0);
        assertTrue(RecordingChannel.calls.isEmpty());

        // With unreportedValues 10, price 6 is dropped while price 10 is reported.
        initWith("{\"plugin\":{\"tag\":\"gdt\",\"unreportedValues\":\"10\"}}");
        RecordingChannel.calls.clear();
        payReport(6);
        payReport(10);
        assertEquals(Arrays.asList("gdt payReport T 商品 CNY 10.0"), RecordingChannel.calls);
    }

    @Test
    public void withoutAKnownChannelEveryCallIsANoOp() throws Exception {
        // Neither an unknown tag nor a config without a plugin object yields a channel.
        for (String config : new String[] {"{\"plugin\":{\"tag\":\"Unknown\"}}", "{\"other\":{}}"}) {
            PluginManager manager = initWith(config);
            // Null activities are enough here, since the test expects no call to reach any
            // channel.
            manager.activate(null);
            manager.registerReport("u", "1");
            manager.loginReport("1");
            manager.roleInfoReport(new ProxyRole());
            payReport(100);
            manager.loginResult("1");
            manager.logout();
            manager.onCreate(null);
            manager.onRestart();
            manager.onStart();
            manager.onPause();
            manager.onResume();
            manager.onStop();
            manager.onDestroy();
            // With no channel, login returns false.
            assertFalse(manager.login(null));
            assertTrue(config, RecordingChannel.calls.isEmpty());
        }
    }

    @Test
    public void eachTagBuildsItsOwnChannel() throws Exception {
        // Reads the private plugin field by reflection to see which channel class each tag built.
        Field plugin = PluginManager.class.getDeclaredField("plugin");
        plugin.setAccessible(true);
        // Each pair is a tag and the expected class name. The two need not match: douyinxsb builds
        // Xiaoshoubing.
        String[][] channels = {{"Baidu", "Baidu"}, {"Juliang", "Juliang"}, {"Kuaishou", "Kuaishou"},
                {"douyinxsb", "Xiaoshoubing"}, {"gdt", "GDT"}};
        for (String[] channel : channels) {
            PluginManager manager = initWith("{\"plugin\":{\"tag\":\"" + channel[0] + "\"}}");
            assertEquals(channel[1], plugin.get(manager).getClass().getSimpleName());
        }
        // A channel's login answers not logged in.
        final boolean[] loggedIn = {true};
        // After the loop the manager holds the last channel, gdt. login returns true, and the
        // callback sets success to false.
        assertTrue(PluginManager.getInstance().login(new OnLoginCallback() {
            @Override
            public void onLoginResult(boolean success, String uid, String stoken) {
                loggedIn[0] = success;
            }
        }));
        assertFalse(loggedIn[0]);
    }

    /**
     * Sends a finished pay report for order T and goods 商品 in CNY, with the price given both as
     * text and as a number.
     */
    private static void payReport(double price) {
        PluginManager.getInstance().payReport(true, "T", "商品", String.valueOf(price), "CNY", price, "u", "T");
    }

    /**
     * A fresh PluginManager set up as the app's start does, from the shipped config (null) or from
     * another assets/bst_params.json.
     */
    private static PluginManager initWith(String config) throws Exception {
        // Clears the static pluginManager field, so getInstance builds a new manager instead of
        // returning the previous one.
        Field instance = PluginManager.class.getDeclaredField("pluginManager");
        instance.setAccessible(true);
        instance.set(null, null);
        // Clearing the recording here drops whatever the previous manager forwarded.
        RecordingChannel.calls.clear();
        if (config == null) {
            RuntimeEnvironment.getApplication().onCreate();
        } else {
            // Packs the config as assets/bst_params.json inside a temporary zip, so an
            // AssetManager can load it as an asset path.
            File zip = File.createTempFile("bst_params", ".zip");
            zip.deleteOnExit();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                out.putNextEntry(new ZipEntry("assets/bst_params.json"));
                out.write(config.getBytes(StandardCharsets.UTF_8));
            }
            // Builds a separate AssetManager and adds the zip to it by reflection, which leaves
            // the real app's assets untouched.
            AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, zip.getPath());
            PluginManager.getInstance().init(new ConfigApp(assets));
        }
        return PluginManager.getInstance();
    }

    /** The app with other assets. */
    private static class ConfigApp extends Application {
        private final AssetManager assets;

        ConfigApp(AssetManager assets) {
            // The real application is attached as the base context so other Context calls still
            // work. Only getAssets is replaced.
            attachBaseContext(RuntimeEnvironment.getApplication());
            this.assets = assets;
        }

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }
}
