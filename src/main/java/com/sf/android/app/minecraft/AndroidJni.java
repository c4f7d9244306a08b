/*
 * Bridges Java to the native library: getVideoFinishRet passes an integer video result into native
 * code.
 */
package com.sf.android.app.minecraft;

public class AndroidJni {

	public native void getVideoFinishRet(int adv_ret);
	
}
