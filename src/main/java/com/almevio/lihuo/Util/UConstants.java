/*
 * Holds the SDK's process-wide state in static fields: the server base URL, a cached device
 * identifier, and one shared instance each of login, user, game and channel info. init must run
 * before any getter is used, because it creates the four info objects and only then fills game and
 * channel data from the app manifest's meta-data. GetDataImpl reads these statics when it builds
 * requests, and WsdkLogin writes the server's user data back into the shared UserInfo.
 */
package com.almevio.lihuo.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.almevio.lihuo.domain.ChannelInfo;
import com.almevio.lihuo.domain.GameInfo;
import com.almevio.lihuo.domain.LoginInfo;
import com.almevio.lihuo.domain.UserInfo;

public class UConstants {

	// The SDK server; the system property wsdk.url_base points it elsewhere, such as at this machine.
	 public static final String URL_BASE = System.getProperty("wsdk.url_base", "http://api.sdk-host.example/sdkstandard/");
	/**
	 * Filled by init from Imei, so it stays empty until init has run; setWsdkImei replaces it
	 * directly.
	 */
	private static String WsdkImei = ""; // 设备imei

	private static LoginInfo loginInfo;
	private static UserInfo userInfo;
	private static GameInfo gameInfo;
	private static ChannelInfo channelInfo;

	/**
	 * The order is required: getConfig writes into gameInfo and channelInfo, so they must exist
	 * first. Calling init again replaces all four objects and drops any values set on the old
	 * ones.
	 */
	public static void init(Activity ctx) {
		loginInfo = new LoginInfo();
		userInfo = new UserInfo();
		gameInfo = new GameInfo();
		channelInfo = new ChannelInfo();
		getConfig(ctx);
		WsdkImei = Imei(ctx);
	}

	/**
	 * Returns "" unless the device runs API level 28 (P) or lower and READ_PHONE_STATE is granted;
	 * only then does it ask TelephonyManager for the device ID. The value is read fresh on every
	 * call, not taken from WsdkImei.
	 */
	public static String Imei(Context ctx) {
		String meid = "";
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
				&& ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager telephonyManager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			meid = telephonyManager.getDeviceId();
		}
		return meid;
	}

	/**
	 * Looks up ANDROID_ID through the content resolver on every call, with no caching, and logs it
	 * at error level.
	 */
	public static String getandroidId(Context ctx) {
		String android_id = Settings.System.getString(ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		Log.e("sdk androidid:", android_id);
		return android_id;
	}

	public static String getWsdkImei() {
		return WsdkImei;
	}

	public static void setWsdkImei(String wsdkImei) {
		WsdkImei = wsdkImei;
	}

	public static GameInfo getGameInfo() {
		return gameInfo;
	}

	public static ChannelInfo getChannelInfo() {
		return channelInfo;
	}

	public static LoginInfo getLoginInfo() {
		return loginInfo;
	}

	public static void setLoginInfo(LoginInfo loginInfo) {
		UConstants.loginInfo = loginInfo;
	}

	public static UserInfo getUserInfo() {
		return userInfo;
	}

	public static void setUserInfo(UserInfo userInfo) {
		UConstants.userInfo = userInfo;
	}

	
	/**
	 * Reads this package's manifest meta-data. Wlhsdk_GameId is read as an int and turned into
	 * text, so 1024 becomes "1024", and a missing key gives 0, which becomes "0". If the bundle is
	 * null, ChannelInfo keeps its defaults "cps001" and "1".
	 */
	public static   void getConfig(Context ctx){
		PackageManager  packageManager = ctx.getPackageManager(); 
		ApplicationInfo  applicationInfo;
		try {
			applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
		    Bundle  bundle  = applicationInfo.metaData;
		  if(bundle!=null)
		  {
			  gameInfo.setGameid(bundle.getInt("Wlhsdk_GameId")+"");
			  // The channel ID is set to "" whatever the manifest holds, which replaces the
			  // default "1".
			  channelInfo.setChannelID("");
			  channelInfo.setChannelName(bundle.getString("Wlhsdk_ChannelName"));
		      Log.e("Wsdk", gameInfo.getGameid()+"    "+channelInfo.getChannelID());
		  }
		} catch (NameNotFoundException e) {
			// If the package lookup fails, the game and channel objects keep whatever they held
			// before.
			Log.e("Wsdk","gameid or ChannelId 获取失败");
			e.printStackTrace();
		}
		
		
	}
}
