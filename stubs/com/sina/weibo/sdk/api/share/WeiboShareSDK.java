// Stand-in for Weibo's SDK factory: no Weibo app is here, so the API it makes logs under the
// tag "WeiboShare" what it would hand over.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;

public class WeiboShareSDK {
	private static final String TAG = "WeiboShare";

	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				Log.i(TAG, "registerApp " + appKey);
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
				Object media = request.message.mediaObject;
				if (media instanceof ImageObject) {
					ImageObject image = (ImageObject) media;
					Log.i(TAG, "sendRequest image=" + image.image.getWidth() + "x" + image.image.getHeight());
				} else if (media instanceof WebpageObject) {
					WebpageObject webpage = (WebpageObject) media;
					Log.i(TAG, "sendRequest webpage title=" + webpage.title + " description=" + webpage.description
							+ " actionUrl=" + webpage.actionUrl);
				}
				return true;
			}
		};
	}
}
