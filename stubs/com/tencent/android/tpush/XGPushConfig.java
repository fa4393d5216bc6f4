// Stand-in for the push service's (XG) settings.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushConfig {
	public static void enableDebug(Context context, boolean debug) {
		Log.i("XGPush", "enableDebug " + debug);
	}
}
