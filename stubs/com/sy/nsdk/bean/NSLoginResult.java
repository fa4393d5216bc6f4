// Stand-in for the channel SDK's (NSdk) login answer.
package com.sy.nsdk.bean;

public class NSLoginResult {
	public String uid;
	public String sid;
	public String msg;
}
