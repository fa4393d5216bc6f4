// Stand-in for Weibo's share message: an ImageObject or a WebpageObject.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public Object mediaObject;
}
