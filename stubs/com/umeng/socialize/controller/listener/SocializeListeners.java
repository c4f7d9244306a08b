/*
 * Stand-in for the Umeng social service's listeners.
 */
package com.umeng.socialize.controller.listener;

public class SocializeListeners {

	public interface SnsPostListener {
	}
}
