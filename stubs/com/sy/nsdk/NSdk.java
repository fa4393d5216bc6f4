// Stand-in for the channel's sign-in and billing SDK (NSdk), which can't be had here. Init and
// login succeed with a test account, a payment is always answered unpaid, exit asks through a
// plain dialog, and everything it gets is logged under the tag "NSdk".
package com.sy.nsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.sy.nsdk.bean.NSAppInfo;
import com.sy.nsdk.bean.NSLoginResult;
import com.sy.nsdk.bean.NSPayInfo;
import com.sy.nsdk.bean.NSRoleInfo;
import com.sy.nsdk.exception.NSdkException;

public class NSdk {
	private static final String TAG = "NSdk";
	private static NSdk instance;
	private NSdkListener<String> accountSwitchListener;
	private NSLoginResult account;

	public static NSdk getInstance() {
		if (instance == null) {
			instance = new NSdk();
		}
		return instance;
	}

	public void init(Activity activity, NSAppInfo appInfo, NSdkListener<String> listener) {
		Log.i(TAG, "init " + appInfo.appId);
		listener.callback(10, "初始化成功");
	}

	public void setAccountSwitchListener(NSdkListener<String> listener) {
		accountSwitchListener = listener;
	}

	public void login(Activity activity, NSdkListener<NSLoginResult> listener) throws NSdkException {
		account = new NSLoginResult();
		account.uid = "10001";
		account.sid = "session-10001";
		account.msg = "登录成功";
		Log.i(TAG, "login " + account.uid);
		listener.callback(20, account);
	}

	public void accountSwitch(Activity activity) {
		Log.i(TAG, "accountSwitch, signed out " + (account == null ? null : account.uid));
		account = null;
		if (accountSwitchListener != null) {
			accountSwitchListener.callback(60, "账号已注销");
		}
	}

	public void pay(Activity activity, NSPayInfo info, NSdkListener<String> listener) {
		Log.i(TAG, "pay price=" + info.price + " serverId=" + info.serverId + " roleLevel=" + info.roleLevel
				+ " uid=" + info.uid + " privateField=" + info.privateField);
		listener.callback(31, "未支付");
	}

	public void submitGameInfo(Activity activity, NSRoleInfo info) {
		Log.i(TAG, "submitGameInfo dataType=" + info.dataType + " roleId=" + info.roleId + " roleName=" + info.roleName
				+ " roleLevel=" + info.roleLevel + " zoneId=" + info.zoneId + " zoneName=" + info.zoneName
				+ " roleCtime=" + info.roleCtime);
	}

	public void exit(Activity activity, final NSdkListener<Void> listener) throws NSdkException {
		Log.i(TAG, "exit");
		new AlertDialog.Builder(activity)
				.setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(50, null);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(51, null);
					}
				})
				.show();
	}

	public void showToolBar(Activity activity) {
		Log.i(TAG, "showToolBar");
	}

	public String getChannel() {
		return "standin";
	}

	public String getSdkVersion() {
		return "1.0";
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public void onNewIntent(Activity activity, Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		Log.i(TAG, "onConfigurationChanged " + newConfig.orientation);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
