package com.sf.android.app.minecraft;

import android.app.Activity;
import android.util.Log;

public class UmengSocializeHelper {

	static Activity mActivity;
	static String mChannel;

	/**
	 * Only stores the activity; init() hands it to the channel, so this must run before init().
	 */
	public static void getActivity(Activity activity) {
		mActivity = activity;
	}

	public static void getChannel(String channel) {
		mChannel = channel;
	}

	/**
	 * Sets sharing up through the channel, with its id and key; getActivity must have run first.
	 */
	public static void init() {
		Log.e("share", "init, channel: " + mChannel);
		MainActivity.mCM.onInitShare(mActivity, ChannelManager.appID, ChannelManager.appSecret);
	}
}
