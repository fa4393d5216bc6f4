// Stand-in for the voice engine, whose server can't be reached here.
package com.youme.voiceengine.mgr;

import android.content.Context;
import android.util.Log;

public class YouMeManager {
	public static void Init(Context context) {
		Log.i("YouMeManager", "Init");
	}
}
