/*
 * Stand-in for the Snowfish game framework's activity that hosts the engine: a plain Activity.
 */
package com.snowfish.android.framework.game;

import android.app.Activity;

public class BaseGameActivity extends Activity {
}
