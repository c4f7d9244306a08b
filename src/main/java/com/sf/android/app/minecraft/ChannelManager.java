/*
 * Holds shared channel state and the advertising and sharing hooks the game calls. onInit stores
 * the MainActivity in the static mContext. The other hooks have empty bodies here, so calls to
 * them return without effect.
 */
package com.sf.android.app.minecraft;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class ChannelManager {

	public static MainActivity mContext; 
	public static boolean isAvailable = true;
	/**
	 * Obtained once, when the class loads, from the Umeng service factory under the
	 * "com.umeng.share" descriptor.
	 */
	public static UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	public static String appID = "YOUR_WX_APP_ID";
	public static String appSecret = "YOUR_WX_APP_SECRET";
	
	public void onInit(Activity activity) {
		// The cast throws ClassCastException for any Activity that is not a MainActivity.
		mContext = (MainActivity)activity;
	}
	
	protected void onInitShare(Activity activity, String strId, String strKey) {
	}
	
	/**
	 * Called from MainActivity.playADVideo with the shared native bridge, which a result could
	 * later be reported through.
	 */
	public void playADV(AndroidJni androidJni) {
	}

	protected void destoryADV() {

	}
	
	protected void sharedWX(String strText, String votePath,
			SocializeListeners.SnsPostListener mShareListener) {
	}

	protected void sharedWXWithImg(String strText,
			SocializeListeners.SnsPostListener mShareListener) {

	}

	protected void sharedWXCirle(String strText, String votePath,
			SocializeListeners.SnsPostListener mShareListener) {
	}

	protected void sharedWXCirleWithImg(String strText,
			SocializeListeners.SnsPostListener mShareListener) {

	}
}
