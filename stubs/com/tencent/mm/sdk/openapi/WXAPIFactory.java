// Stand-in for WeChat's SDK factory: no WeChat app is here, so the API it makes logs under
// the tag "WXAPI" what it would hand over.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class WXAPIFactory {
	private static final String TAG = "WXAPI";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				Log.i(TAG, "registerApp " + appId);
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				WXMediaMessage msg = req.message;
				// Only logs and returns true, while the real SDK passes the request to the WeChat
				// app.
				Log.i(TAG, "sendReq scene=" + req.scene + " title=" + msg.title + " description=" + msg.description
						+ " image=" + size(msg.mediaObject.bitmap) + " thumb=" + size(msg.thumbImage));
				return true;
			}
		};
	}

	private static String size(Bitmap bitmap) {
		return bitmap.getWidth() + "x" + bitmap.getHeight();
	}
}
