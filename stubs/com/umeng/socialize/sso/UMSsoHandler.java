/*
 * Stand-in for the Umeng social service's single sign-on handler.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public interface UMSsoHandler {

	void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
