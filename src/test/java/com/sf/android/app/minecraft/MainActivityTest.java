/*
 * Robolectric tests that launch MainActivity and check the static state it publishes: channel
 * context, push token, Android token, manifest facts, exit prompt, vote link, IP address, and the
 * hand-offs to the ad and SSO code. Each test calls launch() first, because the static getters
 * read what launching set up. Tests that swap a static collaborator restore it in a finally block,
 * so later tests see the launched one.
 */
package com.sf.android.app.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Launches as Android does; the token starts empty, as in a new process. */
	static ActivityController<MainActivity> launch() {
		// m_szUniqueID is static and may still hold a token from an earlier test in this JVM, so
		// clearing it makes each launch compute its own.
		MainActivity.m_szUniqueID = "";
		return Robolectric.buildActivity(MainActivity.class).create().start().resume();
	}

	@Test
	public void launch_setsUpChannelPushAndToken() {
		MainActivity activity = launch().get();

		assertSame(activity, ChannelManager.mContext);
		// The stub registrar reads the id that PushAgent.enable() stores, so a non-empty token
		// here means launching enabled push before reading it.
		assertEquals(UmengRegistrar.getRegistrationId(activity), MainActivity.device_token);
		assertFalse(MainActivity.device_token.isEmpty());
		// The expected form is 32 upper-case hex digits followed by the package name in capitals,
		// ending in COM.SF.ANDROID.APP.MINECRAFT; on failure the message shows the actual token.
		assertTrue(MainActivity.getAndroidToken(),
				MainActivity.getAndroidToken().matches("[0-9A-F]{32}COM\\.SF\\.ANDROID\\.APP\\.MINECRAFT"));
	}

	@Test
	public void calcAndroidToken_again_givesTheSameSingleToken() {
		MainActivity activity = launch().get();
		String token = MainActivity.getAndroidToken();

		// Computing again must return the existing token and leave the static one unchanged.
		assertEquals(token, activity.calcAndroidToken());
		assertEquals(token, MainActivity.getAndroidToken());
	}

	@Test
	public void androidToken_keptOverResume_andFollowsTheDeviceId() {
		ActivityController<MainActivity> controller = launch();
		MainActivity activity = controller.get();
		String token = MainActivity.getAndroidToken();
		controller.pause().resume();
		assertEquals(token, MainActivity.getAndroidToken());

		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// An empty device id must give the same token, while a non-empty id must give a different
		// one, so the token depends on the device id whenever one is present.
		shadowOf(telephony).setDeviceId("");
		assertEquals(token, activity.calcAndroidToken());
		shadowOf(telephony).setDeviceId("356938035643809");
		assertNotEquals(token, activity.calcAndroidToken());
	}

	@Test
	public void appFacts_comeFromTheManifest() {
		launch();

		assertEquals("official", MainActivity.getChannelID());
		assertEquals("YOUR_SNOWFISH_APP_ID", MainActivity.getAppID());
		assertEquals("com.sf.android.app.minecraft", MainActivity.getPackageID());
		assertEquals("1.0", MainActivity.getVersionName());
		assertTrue(MainActivity.isBindSdkMusic());
		assertFalse(MainActivity.isBindSDkMoreGame());
	}

	/**
	 * Checks that the latest dialog is the shown exit prompt with its title and message, so the
	 * back key and exit() are checked the same way.
	 */
	static AlertDialog exitDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("系统提示", shadowOf(dialog).getTitle().toString());
		assertEquals("确定要退出吗", ((ShadowAlertDialog) shadowOf(dialog)).getMessage().toString());
		return dialog;
	}

	@Test
	public void exit_asksFirst_cancelStays_okFinishes() {
		MainActivity activity = launch().get();

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Button clicks post their work to the main looper, and idling runs it before isFinishing
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		// exit() must open the same prompt without a key event.
		MainActivity.exit();
		exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openVoteUrl_viewsTheAddress() {
		MainActivity activity = launch().get();

		MainActivity.openVoteUrl("https://example.com/vote?id=7");

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/vote?id=7"), intent.getData());
	}

	@Test
	public void getIPAddr_fromWifi_elseFromTheInterfaces() throws Exception {
		MainActivity activity = launch().get();

		String ip = MainActivity.getIPAddr();
		// The host may have no usable interface, so the fallback is checked only when it gives an
		// address: IPv4, not loopback, and owned by a local interface.
		if (ip != null) {
			InetAddress address = InetAddress.getByName(ip);
			assertFalse(ip, address.isLoopbackAddress());
			assertEquals(4, address.getAddress().length);
			assertNotNull(ip, NetworkInterface.getByInetAddress(address));
		}

		// Once Wi-Fi reports an address, that address must be returned, and online play must
		// report as supported.
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		wifi.setInetAddress(InetAddress.getByName("192.168.0.1"));
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertEquals("192.168.0.1", MainActivity.getIPAddr());
		assertTrue(MainActivity.onlineIsSupport());
	}

	@Test
	public void playADVideo_handsTheBridgeToTheChannel() {
		launch();
		final AndroidJni[] given = new AndroidJni[1];
		ChannelManager launched = MainActivity.mCM;
		// mCM is static, so an anonymous subclass records the bridge it receives; finally restores
		// the launched manager even if the call throws.
		MainActivity.mCM = new ChannelManager() {
			@Override
			public void playADV(AndroidJni jni) {
				given[0] = jni;
			}
		};
		try {
			MainActivity.playADVideo();
		} finally {
			MainActivity.mCM = launched;
		}
		assertSame(MainActivity.mAndroidJni, given[0]);
	}

	@Test
	public void ssoLoginResult_reachesTheHandlerOfItsRequest() {
		MainActivity activity = launch().get();
		final int[] given = new int[1];
		UMSocialService launched = MainActivity.mController;
		MainActivity.mController = new UMSocialService() {
			@Override
			public Config getConfig() {
				return new Config() {
					@Override
					public UMSsoHandler getSsoHandler(int requestCode) {
						// Only request code 5650 finds a handler, which records the code it is
						// called back with.
						return requestCode != 5650 ? null : (request, result, data) -> given[0] = request;
					}
				};
			}
		};
		try {
			activity.onActivityResult(5650, MainActivity.RESULT_OK, new Intent());
		} finally {
			MainActivity.mController = launched;
		}
		// This holds only if onActivityResult asks for the handler of this request code and passes
		// the same code on.
		assertEquals(5650, given[0]);
	}
}
