/*
 * Checks that UmengHelper and MainActivity's pause and resume reach the Umeng analytics SDK.
 * Robolectric shadows replace UMGameAgent.pay and MobclickAgent's onEvent, onResume and onPause
 * with lines appended to one list, and each test compares that list in order.
 */
package com.sf.android.app.minecraft;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Records what reaches the real Umeng game analytics SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UmengHelperTest.ShadowUMGameAgent.class, UmengHelperTest.ShadowMobclickAgent.class})
public class UmengHelperTest {

	// Static because the shadow methods are static; launch() clears it, so it holds one test's
	// calls at a time.
	static final List<String> calls = new ArrayList<String>();

	@Implements(UMGameAgent.class)
	public static class ShadowUMGameAgent {
		@Implementation
		protected static void pay(double money, double coin, int source) {
			calls.add("pay " + money + " " + coin + " " + source);
		}
	}

	@Implements(MobclickAgent.class)
	public static class ShadowMobclickAgent {
		@Implementation
		protected static void onEvent(Context context, String id, String label) {
			calls.add(id + " " + label);
		}

		@Implementation
		protected static void onEvent(Context context, String id, Map<String, String> map) {
			// Copying into a TreeMap sorts the keys, so the text compares the same whatever order
			// the helper's map uses.
			calls.add(id + " " + new TreeMap<String, String>(map));
		}

		@Implementation
		protected static void onResume(Context context) {
			calls.add("onResume");
		}

		@Implementation
		protected static void onPause(Context context) {
			calls.add("onPause");
		}
	}

	ActivityController<MainActivity> controller;

	@Before
	public void launch() {
		controller = MainActivityTest.launch();
		// Cleared after launching so calls made during launch do not count.
		calls.clear();
	}

	@Test
	public void activityPauseAndResume_reachTheSdk() {
		controller.pause().resume();

		assertEquals(Arrays.asList("onPause", "onResume"), calls);
	}

	@Test
	public void pay_reportsUnitsWithQuantityAndChannel() {
		UmengHelper.pay(600, 2, 3);
		UmengHelper.payResult(3, 1);
		UmengHelper.payResult(3, 0);

		// 600 arrives as 6.0 while 2 and 3 pass unchanged; payResult sends event id payResult with
		// label success for 1 and fail for 0.
		assertEquals(Arrays.asList("pay 6.0 2.0 3", "payResult success", "payResult fail"), calls);
	}

	@Test
	public void customEvents_sendTheirMaps() {
		UmengHelper.onCustomEventWithDataS("rank", "world", "weekly");
		UmengHelper.onCustomEventWithDataA("menu", "shop");

		// The first argument of each call goes under RankType or MenuType, and the second argument
		// of the S form goes under Type.
		assertEquals(Arrays.asList("rank {RankType=world, Type=weekly}", "menu {MenuType=shop}"), calls);
	}
}
