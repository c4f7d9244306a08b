/*
 * Stand-in for the Umeng push registrar: gives the id that PushAgent.enable() kept, or "" while
 * push was never enabled.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE)
				.getString(PushAgent.KEY_ID, "");
	}
}
