// Stand-in for the push service (XG), whose server can't be reached here: a registration
// succeeds with a new device token on the main thread, as the service answers later; the
// account and tag calls are logged under the tag "XGPush".
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
	private static final String TAG = "XGPush";

	public static void registerPush(Context context, final XGIOperateCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(UUID.randomUUID().toString(), 0);
			}
		});
	}

	public static void registerPush(Context context, String account) {
		Log.i(TAG, "registerPush account=" + account);
	}

	public static void setTag(Context context, String tagName) {
		Log.i(TAG, "setTag " + tagName);
	}
}
