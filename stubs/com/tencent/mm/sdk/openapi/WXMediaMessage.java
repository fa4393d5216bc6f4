// Stand-in for WeChat's share message.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXMediaMessage {
	public WXImageObject mediaObject;
	public byte[] thumbData;
	public String title;
	public String description;
	Bitmap thumbImage;

	/**
	 * Only keeps the bitmap, unlike WeChat's, which compresses it into thumbData.
	 */
	public void setThumbImage(Bitmap thumbImage) {
		this.thumbImage = thumbImage;
	}
}
