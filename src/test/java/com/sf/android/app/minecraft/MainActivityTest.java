package com.sf.android.app.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Launches as Android does; the token starts empty, as in a new process. */
	static MainActivity launch() {
		MainActivity.m_szUniqueID = "";
		return Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
	}

	@Test
	public void launch_setsUpChannelPushAndToken() {
		MainActivity activity = launch();

		assertSame(activity, ChannelManager.mContext);
		assertEquals(UmengRegistrar.getRegistrationId(activity), MainActivity.device_token);
		assertFalse(MainActivity.device_token.isEmpty());
		assertTrue(MainActivity.getAndroidToken(),
				MainActivity.getAndroidToken().matches("[0-9A-F]{32}COM\\.SF\\.ANDROID\\.APP\\.MINECRAFT"));
	}

	@Test
	public void calcAndroidToken_again_givesTheSameSingleToken() {
		MainActivity activity = launch();
		String token = MainActivity.getAndroidToken();

		assertEquals(token, activity.calcAndroidToken());
		assertEquals(token, MainActivity.getAndroidToken());
	}
}
