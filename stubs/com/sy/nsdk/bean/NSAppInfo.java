// Stand-in for the channel SDK's (NSdk) app registration.
package com.sy.nsdk.bean;

public class NSAppInfo {
	public String appId;
	public String appKey;
}
