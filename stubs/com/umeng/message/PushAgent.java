/*
 * Stand-in for the Umeng push service: enable() registers this device under an id that is made
 * once and kept in the app's preferences, where UmengRegistrar finds it.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushAgent {

	static final String PREFS = "umeng_push";
	static final String KEY_ID = "registration_id";

	private final Context mContext;

	private PushAgent(Context context) {
		mContext = context.getApplicationContext();
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	public void enable() {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (!prefs.contains(KEY_ID)) {
			// Made here at once; Umeng's servers issue real ones.
			prefs.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "")).apply();
		}
	}

	public void onAppStart() {
		Log.e("PushAgent", "onAppStart");
	}
}
