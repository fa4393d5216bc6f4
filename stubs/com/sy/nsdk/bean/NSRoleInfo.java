// Stand-in for the channel SDK's (NSdk) role report.
package com.sy.nsdk.bean;

public class NSRoleInfo {
	public String roleId;
	public String uid;
	public String roleName;
	public String roleCtime;
	public String roleLevel;
	public String roleLevelMtime;
	public String zoneId;
	public String zoneName;
	public String dataType;
	public String ext;
}
