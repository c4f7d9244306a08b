/*
 * Forwards game events (levels, payments, item purchase and use, custom events, player level) to
 * UMGameAgent through static methods. init must run first to store the Context that the onEvent
 * calls use; MainActivity.onCreate does this.
 */
package com.sf.android.app.minecraft;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public class UmengHelper {
	static Context mContext;
	static final int PaySuccess = 1;
	
	public static void init(Context context) {
		mContext = context;
	}

	public static void startLevel(String levelName) {
		UMGameAgent.startLevel(levelName);
	}

	public static void failLevel(String levelName) {
		UMGameAgent.failLevel(levelName);
	}

	public static void finishLevel(String levelName) {
		UMGameAgent.finishLevel(levelName);
	}

	public static void pay(int money, int quantity, int channelID) {
		// The amount is divided by 100.0 before reporting, so money 1999 is sent as 19.99.
		UMGameAgent.pay(money / 100.0, quantity, channelID);
	}

	public static void buy(int item, int amount, int price) {
		// The numeric item id is sent as its decimal string, for example 42 becomes "42"; use
		// below does the same.
		UMGameAgent.buy("" + item, amount, price);
	}

	public static void use(int item, int amount, int price) {
		UMGameAgent.use("" + item, amount, price);
	}

	public static void payResult(int channelId, int ret) { // 事件名称为payResult,结果为success或fail
		// Only ret equal to PaySuccess (1) records "success"; any other value, 0 included, records
		// "fail".
		if (ret == PaySuccess) {
			UMGameAgent.onEvent(mContext, "payResult", "success");
		} else {
			UMGameAgent.onEvent(mContext, "payResult", "fail");
		}

	}

	public static void startPay(int channelId) {// 自定义事件ID="startPay"
		// The channel id becomes the event's string label.
		UMGameAgent.onEvent(mContext, "startPay", "" + channelId);
	}

	public static void onCustomEvent(String id) {
		Log.e("事件 id:", id);
		// Every call records the fixed value "1" for the given id.
		UMGameAgent.onEvent(mContext, id, "1");
	}

	public static void onCustomEventWithData(String id, String data) {

		UMGameAgent.onEvent(mContext, id, data);
	}

	public static void onCustomEventWithDataS(String id, String RankType,
			String Type) {
		// A new map is built per call, holding exactly the RankType and Type keys.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("RankType", RankType);
		map.put("Type", Type);
		UMGameAgent.onEvent(mContext, id, map);
	}

	public static void onCustomEventWithDataA(String id, String RankType) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The RankType argument is stored under the key "MenuType".
		map.put("MenuType", RankType);
		UMGameAgent.onEvent(mContext, id, map);
	}

	public static void onCustomEventQuickFinish(String id, String type) {
		UMGameAgent.onEvent(mContext, id, type);
	}

	public static void setPlayerLevel(int value) {
		Log.e("等级:", "等级:" + value);
		UMGameAgent.setPlayerLevel(value);
	}
}
