/*
 * Stand-in for the Umeng social service: no SSO handler is ever registered, so none is found.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {

	private final Config mConfig = new Config();

	public Config getConfig() {
		return mConfig;
	}

	public static class Config {

		public UMSsoHandler getSsoHandler(int requestCode) {
			return null;
		}
	}
}
