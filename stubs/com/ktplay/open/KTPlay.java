/*
 * Stand-in for the KTPlay community service: starting it only logs.
 */
package com.ktplay.open;

import android.app.Activity;
import android.util.Log;

public class KTPlay {

	public static void startWithAppKey(Activity activity, String appKey, String appSecret) {
		Log.e("KTPlay", "startWithAppKey " + appKey);
	}
}
