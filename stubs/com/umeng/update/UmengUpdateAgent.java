/*
 * Stand-in for the Umeng update server: there is no server to ask, so no update is ever found.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	private static boolean sUpdateOnlyWifi = true;

	public static void update(Context context) {
		Log.e("UmengUpdateAgent", "update, only on Wi-Fi: " + sUpdateOnlyWifi);
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		sUpdateOnlyWifi = onlyWifi;
	}
}
