// Stand-in for the IM engine, whose server can't be reached here.
package com.youme.im;

import android.content.Context;
import android.util.Log;

public class IMEngine {
	public static void init(Context context) {
		Log.i("IMEngine", "init");
	}
}
