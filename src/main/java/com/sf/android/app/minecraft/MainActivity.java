/*
 * Hosts the game. onCreate loads the "sfminecraft" native library, records the activity in the
 * static mContext, and starts the channel manager, Umeng analytics, the share helpers, KTPlay,
 * push and the update check. Most static helpers (channel id, app id, metadata flags, version
 * name, IP address, ad video) read mContext, so they rely on onCreate having run. onResume builds
 * a device token once per process. The back key or exit() opens a confirm dialog, and its positive
 * button finishes the activity. onDestroy then kills the process.
 */
package com.sf.android.app.minecraft;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;

import com.ktplay.open.KTPlay;
import com.snowfish.android.framework.game.BaseGameActivity;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Locale;

public class MainActivity extends BaseGameActivity {

	/**
	 * Assigned in onCreate; every static helper that reads it throws NullPointerException if
	 * called before then.
	 */
	static public MainActivity mContext;
	static public AndroidJni mAndroidJni;
	public static String IMEI = "GETNULL";
	/**
	 * Stays empty until calcAndroidToken fills it; onResume tests for emptiness to decide whether
	 * to compute it.
	 */
	public static String m_szUniqueID = "";
	public static UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	static public ProgressDialog mProgressDialog;
	static public boolean isAvailable = true;
	/**
	 * Created when the class loads, before any activity exists; onInit in onCreate attaches the
	 * activity to it later.
	 */
	static public ChannelManager mCM = new ChannelManager();
	// 声明一个成员变量
	public static String device_token;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("activity", "~~ onCreate");
		
		// The native library is loaded first, ahead of super.onCreate, so native code is linked
		// before any further setup runs.
		System.loadLibrary("sfminecraft");

		super.onCreate(savedInstanceState);
		// Must come before getChannelID below, which reads package metadata through mContext.
		mContext = this;
		mAndroidJni = new AndroidJni();
		 
		// 搭载渠道
		mCM.onInit(this);
 
		// 开启debug模式
		UMGameAgent.setDebugMode(true);
		// 开启统计服务
		UMGameAgent.init(this);

		UmengHelper.init(this);

		UmengSocializeHelper.getActivity(this);
		// The channel string comes from the BLUEPRINT_CHANNEL manifest metadata and is passed to
		// the share helper before its init call.
		String strChannel = getChannelID();
		UmengSocializeHelper.getChannel(strChannel);
		UmengSocializeHelper.init();

		KTPlay.startWithAppKey(this, "YOUR_KTPLAY_APP_KEY", "YOUR_KTPLAY_APP_SECRET");

		// 开启推送
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();

		PushAgent.getInstance(this).onAppStart();

		// 获取Token
		device_token = UmengRegistrar.getRegistrationId(this);

		// 首次检更新
		UmengUpdateAgent.update(this);

		// 友盟更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
	}

	@Override
	protected void onResume() {
		Log.e("activity", "~~ onResume");
		// The token is built only once per process.
		if (TextUtils.isEmpty(m_szUniqueID)) {
			// Runs before super.onResume, so the token is ready once the resumed game reads it
			// through getAndroidToken.
			calcAndroidToken();
		}
		super.onResume();
		
		// 友盟统计
		UMGameAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		Log.e("activity", "~~ onPause");
		// 友盟统计
		UMGameAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		Log.e("activity", "++ onDestory");
		super.onDestroy();
		// Ends the whole process after the base class teardown, so no app state survives the
		// activity being destroyed.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
		Log.e("activity", "-- onDestory");
	}
	
	@Override
	protected void onStop() {
		Log.e("activity", "~~ onStop");
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so the options menu has no entries.
		return true;
	}

	@Override
	protected void onRestart() {
		Log.e("activity", "~~ onRestart");
		super.onRestart();
	}

	/**
	 * Builds the device token. IMEI (or "" when null), the "35" short id and ANDROID_ID are joined
	 * and MD5-hashed into 32 hex characters. The package name is then appended unhashed, and the
	 * whole string is uppercased. The result is stored in m_szUniqueID and returned.
	 */
	public String calcAndroidToken() {
		TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String m_szImei = TelephonyMgr.getDeviceId();
		if (m_szImei == null) {
			m_szImei = "";
		}

		// Each term is a field length mod 10, so it adds exactly one digit, and the result is
		// always 15 characters; for example, BRAND "google" has length 6 and contributes the digit
		// 6.
		String m_szDevIDShort = "35" +
				(Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); // 13 digits

		String m_szAndroidID = Settings.Secure.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// String concatenation writes a null ANDROID_ID as the text "null", so the join still
		// yields a string.
		String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID;
		// compute md5
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
		// get md5 bytes
		byte p_md5Data[] = m.digest();
		// create a hex string
		m_szUniqueID = "";
		for (int i = 0; i < p_md5Data.length; i++) {
			// Masking turns the signed byte into 0..255 before hex conversion; byte -1 becomes 255
			// ("ff"), and byte 10 becomes "0a" after the zero padding below.
			int b = (0xFF & p_md5Data[i]);
			// if it is a single digit, make sure it have 0 in front (proper
			// padding)
			if (b <= 0xF)
				m_szUniqueID += "0";
			// add number to string
			m_szUniqueID += Integer.toHexString(b);
		} // hex string to uppercase

		// With package "com.sf.android.app.minecraft", the token is 32 hex characters followed by
		// those 28 characters.
		m_szUniqueID += getPackageID();

		// Locale.ENGLISH keeps the uppercasing the same on every device locale, for example under
		// Turkish dotted-i rules.
		m_szUniqueID = m_szUniqueID.toUpperCase(Locale.ENGLISH);
		return m_szUniqueID;
	}

	/**
	 * Returns "" until onResume has computed the token once.
	 */
	public static String getAndroidToken() {
		return m_szUniqueID;
	}

	/**
	 * Returns the BLUEPRINT_CHANNEL manifest metadata string. The result is null if that key is
	 * absent, and "" if the package lookup fails.
	 */
	static public String getChannelID() {
		String customerName = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			customerName = appInfo.metaData.getString("BLUEPRINT_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return customerName;
	}
	
	/**
	 * Same lookup as getChannelID, but for the "com.snowfish.appid" metadata key.
	 */
	static public String getAppID() {
		String appID = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			appID = appInfo.metaData.getString("com.snowfish.appid");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appID;
	}

	static public String getPackageID() {
		return mContext.getPackageName();
	}
	
	/**
	 * Bundle.getBoolean yields false when the "com.snowfish.sdk.music" key is absent, and the
	 * catch also leaves false.
	 */
	public static boolean isBindSdkMusic() {
		boolean ret = false;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA);
			ret = appInfo.metaData.getBoolean("com.snowfish.sdk.music");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Reads "com.snowfish.sdk.more" the same way, and is false when the key or the package is not
	 * found.
	 */
	public static boolean isBindSDkMoreGame() {
		boolean ret = false;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA);
			ret = appInfo.metaData.getBoolean("com.snowfish.sdk.more");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Falls back to "0" when the package info cannot be read.
	 */
	public static String getVersionName()
	{
		String strVerName = "0";
	    try
	    {
	        strVerName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
	    }
	    catch(PackageManager.NameNotFoundException e) 
	    {
	        e.printStackTrace();
	    }
	    return  strVerName;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** SSO授权回调 */
	    UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
	    // The Umeng share SSO handler gets the result first when one is registered for this
	    // request code; the base class then always sees it too.
	    if(ssoHandler != null){
	       ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
	     
	public static void exit() {
		// Passes a null event; onKeyDown reads only keyCode, so the null is never dereferenced
		// there.
		mContext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens a confirm dialog instead of leaving at once; both buttons share one
		// listener.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AlertDialog exitDialog = new AlertDialog.Builder(this).create();
			// 设置对话框标题
			exitDialog.setTitle("系统提示");
			// 设置对话框消息
			exitDialog.setMessage("确定要退出吗");
			// 添加选择按钮并注册监听
			exitDialog.setButton("确定", listener);
			exitDialog.setButton2("取消", listener);
			// 显示对话框
			exitDialog.show();

		}

		// Returns false for every key, BACK included, and never calls super.onKeyDown.
		return false;

	}

	/**
	 * The button is chosen by which: the positive button finishes the activity, and the negative
	 * or any other button just lets the dialog close.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序
				// Finishing leads on to onDestroy, which kills the process.
				finish();
				break;
			case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
				break;
			default:
				break;
			}
		}

	};

	public static void downLoad() {
		
	}

	/**
	 * The path is parsed as a Uri and opened with ACTION_VIEW, so the system picks an app that can
	 * display it.
	 */
	public static void openVoteUrl(String path){
		Uri uri = Uri.parse(path);
		Intent intent= new Intent(Intent.ACTION_VIEW,uri);
		mContext.startActivity(intent);
	}

	public static void playADVideo() {
		// Forwards to the channel manager with the native bridge created in onCreate.
		mCM.playADV(mAndroidJni);
	}
	
	 public static boolean onlineIsSupport(){
		 // True on API level 16 (Jelly Bean) and above.
		 return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	 }

	 /**
	  * Returns the Wi-Fi IPv4 address as dotted text. If Wi-Fi reports none, it scans all network
	  * interfaces. It returns null when no non-loopback IPv4 address is found.
	  */
	 public static String getIPAddr() {
		    WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		    int ipAddress = wifiInfo.getIpAddress();
		    String ip = "";
		    if (ipAddress != 0) {
		        ip = ((ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff) + "." + ((ipAddress >> 16) & 0xff) + "."
		                + ((ipAddress >> 24) & 0xff));   
		        return ip;
		    } else {
		        Enumeration<NetworkInterface> en = null;
		        try {
		            en = NetworkInterface.getNetworkInterfaces();
		        } catch (SocketException e1) {
		            e1.printStackTrace();
		        }
		        // Reset to null, so the scan returns null unless a match is found.
		        ip = null;
		        while (en.hasMoreElements()) {
		            NetworkInterface nif = en.nextElement();
		            Enumeration<InetAddress> inet = nif.getInetAddresses();       
		            while (inet.hasMoreElements()) {
		                InetAddress ip4 = inet.nextElement();
		                // Logs every address seen, not only the one that is kept.
		                Log.e("ip:", ip4.getHostAddress());
		                if (!ip4.isLoopbackAddress() && ip4 instanceof Inet4Address) {
		                    // Each match overwrites the previous one, so the last non-loopback
		                    // IPv4 address in enumeration order wins.
		                    ip = ip4.getHostAddress();
		                }
		            }         
		        }
		    }
		    return ip;
		}
}
