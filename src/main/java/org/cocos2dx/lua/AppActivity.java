/*
 * Hosts a Lua-scripted cocos2d-x game on Android and exposes static entry points that the Lua side
 * calls for account, payment, role reporting, sharing, device queries, local notifications and
 * push registration. onCreate sets up every library in a fixed order and stores the activity in
 * the static instance, which all static methods dereference, so none of them work before onCreate
 * has run. Results go back to Lua through Cocos2dxLuaJavaBridge global functions, mostly from NSdk
 * callbacks, rather than as return values. Lifecycle events, activity results and the back key are
 * forwarded to NSdk.
 */
package org.cocos2dx.lua;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.sy.nsdk.NSdk;
import com.sy.nsdk.NSdkListener;
import com.sy.nsdk.bean.NSAppInfo;
import com.sy.nsdk.bean.NSLoginResult;
import com.sy.nsdk.bean.NSPayInfo;
import com.sy.nsdk.bean.NSRoleInfo;
import com.sy.nsdk.exception.NSdkException;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.platformtools.Util;
import com.youme.im.IMEngine;
import com.youme.voiceengine.mgr.YouMeManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.Cocos2dxWebView;
import org.fmod.FMOD;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
	/**
	 * Set in onCreate only after the duplicate-activity check passes, so a finished duplicate
	 * never replaces it; every static method reads it without a null check.
	 */
	static AppActivity instance;
	protected static final String TAG = null;
	/**
	 * Filled in onCreate from NSdk.getInstance(); logout uses this handle while other methods call
	 * getInstance() again.
	 */
	private static NSdk nsdk = null;
	private NSAppInfo appinfo = null;
	private String mCameraFilePath;
	private static final String[] PERMISSION_EXTERNAL_STORAGE = {
			"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE" };
	static {
		// Runs once at class load, before any activity exists. A missing native library is only
		// printed, so the class still loads and the failure shows up later when those libraries
		// are used.
		try
		{
			System.loadLibrary("fmod");
			System.loadLibrary("fmodstudio");
			System.loadLibrary("Bugly");
		}
		catch(UnsatisfiedLinkError e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Set to true only by the login callback on code 20; createRole, enterGame, roleUpdate and
	 * roleExit silently do nothing while it is false.
	 */
	boolean isLogined = false;

	private int failNum = 0;
	private int viewTag = 0;

	public boolean isOpenSDK = false;
	/**
	 * Becomes true only when the NSdk init callback reports code 10; checksdkinit reads it to
	 * decide whether to notify Lua.
	 */
	public boolean isInitSDK = false;

	public boolean GameUpdateOK = false;

	/**
	 * Static so the Lua bridge, which can only call static methods, can set the flag on the live
	 * activity.
	 */
	public static void GameupdateOK(){
		instance.GameUpdateOK = true;
	}

	/**
	 * Request code that onActivityResultAboveL matches before handing picked files to the web view
	 * callback.
	 */
	private int FILECHOOSER_RESULTCODE = 500;
	public static ValueCallback<Uri> mUploadMessage;
	/**
	 * onActivityResultAboveL delivers a result to this callback and then nulls it, so each pending
	 * callback fires at most once.
	 */
	public static ValueCallback<Uri[]> mUploadCallbackAboveL;

	// 屏幕常亮状态
	PowerManager.WakeLock mWakeLock;

	public boolean isshowtiantuobbs = false;
	public boolean isshowtiantuoservice = false;
	Message m = null;
	/**
	 * Gates both initXG and xgSetInfo; when false neither registers anything.
	 */
	public boolean isOpenXG = true;
	/**
	 * Until the registration success callback sets this, xgSetInfo only buffers its values into
	 * xg_accountid and xg_channelid, which that callback then applies.
	 */
	public boolean XGinit = false;
	public String xg_accountid = "";
	public String xg_channelid = "";

	// 获取需要分享的参数
	public static final String KEY_SHARE_TYPE = "key_share_type";
	public static final int SHARE_CLIENT = 1;
	public static final int SHARE_ALL_IN_ONE = 2;
	private int mShareType = SHARE_CLIENT;

	public static final String wxappid = "YOUR_WX_APP_ID"; // 微信分享
	public static IWXAPI wxapi = null;
	public static final String wbappkey = "YOUR_WB_APP_KEY"; // 微博分享
	public static IWeiboShareAPI wbapi = null;
	/**
	 * Edge length in pixels of the square WeChat thumbnail; images are stretched to 150x150
	 * without keeping their aspect ratio.
	 */
	private static final int THUMB_SIZE = 150;

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Reads 1024-byte chunks until read returns -1 and returns everything read, closing both the
	 * output and the caller's input stream. A 2500-byte stream takes reads of 1024, 1024 and 452
	 * bytes. Read errors propagate as exceptions.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len); // 将读取的内容，写到输出流中
		}
		outStream.close(); // 释放资源
		inStream.close();
		return outStream.toByteArray();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		Log.d("AppActivityOnCreate","AppActivity-----------------------------------onCreate11111111111111111");
		// A second launch that finds an AppActivity already registered finishes itself at once.
		// super.onCreate must still run because Android throws if an activity's onCreate skips it;
		// returning here leaves instance pointing at the first activity.
		if(ActivityCollector.isActivityExist(AppActivity.class)){
			Log.d("ActivityCollector","AppActivity-----------------------------------22222222222222222222222222");
			finish();
			super.onCreate(savedInstanceState);
			return;
		}
		// Registers this activity so later launches see it as existing; onDestroy removes it
		// again.
		ActivityCollector.addActivity(this);
		
		// 版本号升高时清空内部文件目录
		try {
			// When the installed versionCode is greater than the stored one, the internal files
			// directory is wiped and the new code is stored. The stored default is 0, so the first
			// run also wipes; a reinstall with the same code keeps the files.
			int verCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (verCode>prefs.getInt("versioncode", 0)){
				deleteFilesByDirectory(getFilesDir());
				prefs.edit().putInt("versioncode", verCode).commit();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// These engines are set up before super.onCreate, so before Cocos2dxActivity builds its
		// view.
		YouMeManager.Init(this);
		IMEngine.init(this);

		super.onCreate(savedInstanceState);
		
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

		PowerManager pManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while held; it is
		// released in onStop.
		mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
		mWakeLock.acquire(); // 点亮屏幕

		// From this point the static bridge methods have an activity to work with.
		instance = this;
		FMOD.init(this);
        // API levels 12 to 18 get View.GONE as the visibility flags; API 19 and higher get sticky
        // immersive full screen with the navigation bar hidden; API 11 and lower are left
        // unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        	getWindow()
			.getDecorView()
			.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        
        
        // Reapplies the hiding flags each time system UI visibility changes, for example after the
        // user swipes the bars back into view.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				setHideVirtualKey();
			}
		});
        
        
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxapi = WXAPIFactory.createWXAPI(this, wxappid, true);
		// 将该app注册到微信
		wxapi.registerApp(wxappid);
		// 将该app注册到微博
		wbapi = WeiboShareSDK.createWeiboAPI(this, wbappkey);
		// wxapi and wbapi are static, so wxShare and wbShare rely on this registration having run.
		wbapi.registerApp();

		nsdk = NSdk.getInstance();
		appinfo = new NSAppInfo();
		appinfo.appId = "YOUR_NSDK_APP_ID";
		appinfo.appKey = "YOUR_NSDK_APP_KEY";
		try {
			// Init failures that throw are only printed, which leaves isInitSDK false so
			// checksdkinit never reports success to Lua.
			nsdk.init(this, appinfo, new NSdkListener<String>() {

				@Override
				public void callback(int code, String data) {
					// Every init result is toasted, whatever its code.
					Toast.makeText(AppActivity.instance, data, Toast.LENGTH_LONG).show();

					// 初始化成功
					if (code == 10) {
						isInitSDK = true;
						// 添加账号切换的监听器
						nsdk.setAccountSwitchListener(new NSdkListener<String>() {

							@Override
							public void callback(int code, String data) {
								Toast.makeText(AppActivity.instance, data, Toast.LENGTH_LONG).show();
								// On code 60 Lua's OS_SetAccountInfo is called with an empty
								// string; other account-switch codes only produce the toast.
								if (code == 60) {
									// 通知游戏账号切换成功
									Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("OS_SetAccountInfo", "");
								}
							}
						});
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Push registration comes last, after instance is set, because its success callback reads
		// fields through instance.
		initXG();
	}

	/**
	 * Only reports the current process name to Lua through OS_GetAppname.
	 */
	public static void initFlySDK() {
		getAppProcessName(instance);
	}

	public static void initThirdSDK() {
		// Unlike checksdkinit, this signals OS_SetSdkInitOk without checking isInitSDK.
		getAppProcessName(instance);
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("OS_SetSdkInitOk", "");
	} 

	// 是否为第三方支付
	public static void isThirdPay(String amount, String serverName, String serverIdText,
								  String roleName, String roleId, String roleLevel,
								  String goodName, String goodsId, String payType, String payinfoBuffer) {
		// amount must be a whole number. It is scaled by 100 before being sent as the price, so
		// "6" becomes 600; values above 21474836 overflow int. A non-numeric value throws out of
		// this method, because the try only covers the pay call.
		int price = Integer.parseInt(amount);
		price *= 100;
		
		int serverId=Integer.parseInt(serverIdText);
		int level  = Integer.parseInt(roleLevel);
		// The parsed value is not kept, but the parse still throws if the third comma field is not
		// an integer. The next line needs at least four fields: "a,b,7,acc" gives uid "acc".
		Integer.parseInt(payinfoBuffer.split(",")[2]);
		String accountName = payinfoBuffer.split(",")[3];
		
		NSPayInfo payinfo = new NSPayInfo();
		payinfo.gameName = "三国裂";
		payinfo.productId = goodsId;
		payinfo.productName = goodName;
		payinfo.productDesc = "钻石";
		payinfo.price = price;
		// Ratio, quantity and coin count are fixed at these values whatever the price or product.
		payinfo.ratio = 10;
		payinfo.buyNum = 1;
		payinfo.coinNum = 10;
		payinfo.serverId = serverId;
		payinfo.uid = accountName;
		payinfo.roleId = roleId;
		payinfo.roleName = roleName;
		payinfo.roleLevel = level;
		payinfo.serverName = serverName;
		// Joins the three identifiers with underscores; payType "1", roleId "r9" and goodsId "g5"
		// give "1_r9_g5".
		payinfo.privateField = payType + "_" + roleId + "_" + goodsId;
		try {
			NSdk.getInstance().pay(instance, payinfo, new NSdkListener<String>() {

				@Override
				public void callback(int code, String response) {
					// The pay result is only logged; nothing in this method notifies Lua of
					// success or failure.
					Log.i(TAG, "code=" + code + ", response=" + response);
				}
			});
		} catch (Exception e) {
			Log.i(TAG, "支付出现异常：", e);
			Toast.makeText(AppActivity.instance, "支付出现异常，请重启客户端", Toast.LENGTH_SHORT).show();
		}

	}

	// SDK函数：
	public static void isThirdlogin() {
		// The login UI is shown from the UI thread because the bridge calls this method from
		// another thread.
		instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.i(TAG, "login sdk");
					NSdk.getInstance().login(AppActivity.instance,
							new NSdkListener<NSLoginResult>() {
								@Override
								public void callback(int code,
													 NSLoginResult loginResult) {
									// The toast reads loginResult.msg for every code, before the
									// switch on the code.
									Toast.makeText(AppActivity.instance,
											"[NSDK_LOGIN]" + loginResult.msg, Toast.LENGTH_LONG)
											.show();
									switch (code) {
									case 20:
										// 登录成功
										instance.isLogined = true;
										NSdk.getInstance().showToolBar(AppActivity.instance);
										String channelInfo = NSdk.getInstance().getChannel();
										String sdkVersion = NSdk.getInstance().getSdkVersion();
										// Given sid "s1", uid "u1", channel "c" and version "v",
										// pretoken is "s1||u1||c||v" and info becomes
										// "u1,s1||u1||c||v,sdk_9month". The "||" separators keep
										// pretoken's parts apart from the outer commas.
										String pretoken = loginResult.sid + "||"
												+ loginResult.uid + "||"
												+ channelInfo + "||"
												+ sdkVersion;
										String info = loginResult.uid + ","
												+ pretoken + "," + "sdk_9month";
										Cocos2dxLuaJavaBridge
												.callLuaGlobalFunctionWithString(
														"OS_SetThirdSDKInfo", info);
										break;

									// Codes 11, 22 and 23 are only logged; any other code is
									// ignored, and isLogined stays unchanged.
									case 11:
										Log.i(TAG, loginResult.msg);
										break;

									case 22:
										Log.i(TAG, loginResult.msg);
										break;

									case 23:
										Log.i(TAG, loginResult.msg);
										break;
									}
								}
							});
				} catch (NSdkException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 用于角色上传
	public static void createRole(String rolecreateInfo) {
		// Expects JSON whose roleId, roleName, roleLevel, zoneId and zoneName are strings; a
		// numeric value fails the String cast and is only printed. uid is filled from roleId, and
		// dataType "2" marks role creation.
		if(instance.isLogined){
			try {
				JSONObject jsonObj = new JSONObject(rolecreateInfo);
				
				NSRoleInfo roleinfo= new NSRoleInfo();
		        roleinfo.roleId=(String) jsonObj.get("roleId");
				roleinfo.uid=(String)jsonObj.get("roleId");
		        roleinfo.roleName=(String)jsonObj.get("roleName");
		        // Stores the creation time in seconds in a static field; enterGame, roleUpdate and
		        // roleExit report that same value, which stays 0 if createRole never ran in this
		        // process.
		        roleCreateTime = System.currentTimeMillis()/1000;
		        roleinfo.roleCtime=roleCreateTime+"";
		        roleinfo.roleLevel=(String)jsonObj.get("roleLevel");
		        roleinfo.roleLevelMtime="0";
		        roleinfo.zoneId=(String)jsonObj.get("zoneId");
		        roleinfo.zoneName=(String)jsonObj.get("zoneName");
		        roleinfo.dataType="2";
		        roleinfo.ext="";
				NSdk.getInstance().submitGameInfo(instance, roleinfo);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		}
	}
	
	// 用于角色进入游戏上传
	public static void enterGame(String logininfo) {
		// Same JSON fields and silent no-op as createRole, with dataType "1", and it reuses the
		// stored roleCreateTime instead of taking a new one.
		if(instance.isLogined){
			try {
				JSONObject jsonObj = new JSONObject(logininfo);			
				NSRoleInfo roleinfo= new NSRoleInfo();
	            roleinfo.roleId=(String)jsonObj.get("roleId");
	            roleinfo.uid=(String)jsonObj.get("roleId");
	            roleinfo.roleName=(String)jsonObj.get("roleName");
	            roleinfo.roleCtime=roleCreateTime+"";
	            roleinfo.roleLevel=(String)jsonObj.get("roleLevel");
	            roleinfo.roleLevelMtime="0";
	            roleinfo.zoneId=(String)jsonObj.get("zoneId");
	            roleinfo.zoneName=(String)jsonObj.get("zoneName");
	            roleinfo.dataType="1";
	            roleinfo.ext="";
				NSdk.getInstance().submitGameInfo(instance, roleinfo);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		}
	}
	
	// 用于角色升级上传
	public static void roleUpdate(String roleupdateinfo) {
		// Reports a level change with dataType "3"; the other fields follow enterGame.
		if(instance.isLogined){
			try {
				JSONObject jsonObj = new JSONObject(roleupdateinfo);			
				NSRoleInfo roleinfo= new NSRoleInfo();
	            roleinfo.roleId=(String)jsonObj.get("roleId");
	            roleinfo.uid=(String)jsonObj.get("roleId");
	            roleinfo.roleName=(String)jsonObj.get("roleName");
	            roleinfo.roleCtime=roleCreateTime+"";
	            roleinfo.roleLevel=(String)jsonObj.get("roleLevel");
	            roleinfo.roleLevelMtime="0";
	            roleinfo.zoneId=(String)jsonObj.get("zoneId");
	            roleinfo.zoneName=(String)jsonObj.get("zoneName");
	            roleinfo.dataType="3";
	            roleinfo.ext="";
				NSdk.getInstance().submitGameInfo(instance, roleinfo);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		}
	}
	
	// 用于角色退出上传
	public static void roleExit(String roleexitinfo) {
		// Reports a role leaving with dataType "4"; the other fields follow enterGame.
		if(instance.isLogined){
			try {
				JSONObject jsonObj = new JSONObject(roleexitinfo);			
				NSRoleInfo roleinfo= new NSRoleInfo();
	            roleinfo.roleId=(String)jsonObj.get("roleId");
	            roleinfo.uid=(String)jsonObj.get("roleId");
	            roleinfo.roleName=(String)jsonObj.get("roleName");
	            roleinfo.roleCtime=roleCreateTime+"";
	            roleinfo.roleLevel=(String)jsonObj.get("roleLevel");
	            roleinfo.roleLevelMtime="0";
	            roleinfo.zoneId=(String)jsonObj.get("zoneId");
	            roleinfo.zoneName=(String)jsonObj.get("zoneName");
	            roleinfo.dataType="4";
	            roleinfo.ext="";
				NSdk.getInstance().submitGameInfo(instance, roleinfo);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		}
	}
	
	// 游戏退出
		public static void exit() {
			// Shows the NSdk exit flow on the UI thread. Only code 50 finishes the activity and
			// ends the process with System.exit(0); any other code leaves the game running.
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						NSdk.getInstance().exit(AppActivity.instance,
								new NSdkListener<Void>() {
									@Override
									public void callback(int code, Void data) {
										if (code == 50) {
											AppActivity.instance.finish();
											System.exit(0);
										}
									}
								});
					} catch (NSdkException e) {
						e.printStackTrace();
					}
				}
			});

		}


	@SuppressLint("NewApi")
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {

		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Keeping the EGL context across onPause lets GL textures and buffers survive
		// backgrounding instead of being recreated.
		glSurfaceView.setPreserveEGLContextOnPause(true);
		// Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	// 返回键交给SDK的退出流程处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// The back key is always consumed (ret stays true) and routed to the same NSdk exit flow
		// as exit(); every other key goes to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						NSdk.getInstance().exit(AppActivity.instance,
								new NSdkListener<Void>() {
									@Override
									public void callback(int code, Void data) {
										if (code == 50) {
											AppActivity.instance.finish();
											System.exit(0);
										}
									}
								});
					} catch (NSdkException e) {
						e.printStackTrace();
					}
				}
			});
		}
		else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	protected void onResume() {
		super.onResume();
		// The lifecycle forwards pass instance rather than this, so NSdk always sees the
		// registered activity.
		NSdk.getInstance().onResume(instance);
	}

	protected void onPause() {
		super.onPause();
		NSdk.getInstance().onPause(instance);
	}

	protected void onStop() {
		super.onStop();
		// Releasing here and acquiring again in onRestart keeps the wake lock's reference count
		// balanced; a release with no matching acquire throws.
		mWakeLock.release();
		NSdk.getInstance().onStop(instance);
	}

	protected void onDestroy() {
		super.onDestroy();
		ActivityCollector.removeActivity(this);
		// Only the activity stored in instance forwards onDestroy to NSdk, so a duplicate that
		// finished itself in onCreate does not tear down the live activity's SDK state.
		if (instance == this) {
			NSdk.getInstance().onDestroy(instance);
		}
	}

	protected void onRestart() {
		super.onRestart();
		mWakeLock.acquire();
		NSdk.getInstance().onRestart(instance);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		NSdk.getInstance().onNewIntent(instance, intent);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		NSdk.getInstance().onConfigurationChanged(instance, newConfig);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		NSdk.getInstance().onActivityResult(instance, requestCode, resultCode, data);
		// Runs after NSdk has seen the result, so web view file-chooser results are handled as
		// well.
		onActivityResultAboveL(requestCode, resultCode, data);
	}

	// 重启APP
	public static void restartApp() {

		instance.restart();
	}
	/**
	 * Finishes, queues the launcher intent, then kills this process; startActivity must come
	 * before killProcess so the relaunch request reaches the system and starts a fresh process.
	 */
	public void restart() {
		finish();
		Intent intent = getBaseContext().getPackageManager()
		.getLaunchIntentForPackage(getBaseContext().getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// 隐藏系统虚拟按键
	public void setHideVirtualKey()
	{
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
	           getWindow().getDecorView().setSystemUiVisibility(View.GONE);
	        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        getWindow()
			.getDecorView()
			.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	        }
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void onActivityResultAboveL(int requestCode, int resultCode,
										Intent intent) {
		// Ignores results for any other request code, and results that arrive when no callback is
		// pending.
		if (requestCode != FILECHOOSER_RESULTCODE
				|| mUploadCallbackAboveL == null) {
			return;
		}

		// Stays null when the picker was cancelled or returned no intent, which tells the web view
		// that no file was chosen.
		Uri[] results = null;

		if (resultCode == RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}

				// A non-null data string replaces any multi-item ClipData result with that single
				// Uri.
				if (dataString != null)
					results = new Uri[] { Uri.parse(dataString) };
			}
		}

		mUploadCallbackAboveL.onReceiveValue(results);
		mUploadCallbackAboveL = null;
	}

	public void removeWebView(Cocos2dxWebView webView) {
		webView.destroy();
	}

	public static String getSystemModel() {
		return android.os.Build.MODEL;
	}
	private static final int REQUEST_EXTERNAL_STORAGE = 100;


	/**
	 * 获取设备的IMEI
	 * @return
	 */
	public static String getIMEI() {
		android.util.Log.e("getIMEI", "Starting to get IMEI");		
		TelephonyManager telephonyManager = (TelephonyManager) instance
			.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission and can return null, for example on devices
		// without telephony.
		String imei = telephonyManager.getDeviceId();
		android.util.Log.e("getIMEI", "Ending to get IMEI");
		return imei;
	}
	
	public static String getIPAddress()
	{
		android.util.Log.e("getIPAddress", "Starting to get IPAddress");
		ConnectivityManager connectivityManager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if(info != null && info.isConnected())
		{
			// Mobile data returns the first non-loopback IPv4 address found across all interfaces;
			// if none is found it falls through to the final null.
			if(info.getType() == ConnectivityManager.TYPE_MOBILE)//当前使用2G/3G/4G网络
			{
				try {
					for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
					{
						NetworkInterface intf=en.nextElement();
						for(Enumeration<InetAddress> enumIpAddr=intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
						{
							InetAddress inetAddress=enumIpAddr.nextElement();
							if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
							{
							   return inetAddress.getHostAddress();
							}
						}
					}
				} catch (SocketException e) {
					e.printStackTrace();
				}

			}else if(info.getType() == ConnectivityManager.TYPE_WIFI)//当前使用无线网络
			{
				WifiManager wifiManager = (WifiManager) instance.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// Wi-Fi reports its address as an int, which intIP2StringIP formats as a dotted
				// string.
				return intIP2StringIP(wifiInfo.getIpAddress());//得到IPV4地址
	       }
		}
		android.util.Log.e("getIPAddress", "Ending to get Network Type");
		return null;
	    
	}
	/**
	 * 将得到的int类型的IP转换为String类型
	 * @param ip
	 * @return
	 */
	public static String intIP2StringIP(int ip)
	{
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	public static String getSN() {
		
		return Build.SERIAL;

	}

	public static String getSystemLanguage() {
		android.util.Log.e("getLanguage", "Starting to get Language");
		return Locale.getDefault().getLanguage();
	}

	public static String getNetworkType() {
		android.util.Log.e("getNetworkType", "Starting to get Network Type");		
		// "0" is returned when there is no connection and for connection types other than Wi-Fi
		// and mobile.
		String strNetworkType = "0";
		ConnectivityManager connectivityManager = (ConnectivityManager) instance.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnected()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				strNetworkType = "WIFI";
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				String _strSubTypeName = networkInfo.getSubtypeName();
				Log.e("cocos2d-x", "Network getSubtypeName : " + _strSubTypeName); 
				int networkType = networkInfo.getSubtype();

				switch (networkType) {
					case TelephonyManager.NETWORK_TYPE_GPRS: //Early 2G
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						strNetworkType = "2G";
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS: // Late 3G
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:  
					case TelephonyManager.NETWORK_TYPE_EHRPD:  
					case TelephonyManager.NETWORK_TYPE_HSPAP:  
						  strNetworkType = "3G";
						break;
					case TelephonyManager.NETWORK_TYPE_LTE: // Late 4G
						strNetworkType = "4G";
						break;
					// Unlisted subtypes are matched by name: "WCDMA" gives "3G", and an
					// unrecognised name is returned as it is.
					default:
						// 未列出的类型按子类型名称判断是否为3G
						    if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA")
						            || _strSubTypeName.equalsIgnoreCase("WCDMA")
						            || _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
						            strNetworkType = "3G";
						        } else {
						        	strNetworkType = _strSubTypeName;
						        }
					
					break;
				}

			}
		}
		
		android.util.Log.e("getNetworkType", "Ending to get Network Type");

		return strNetworkType;
	}
	
    
	public static String getDisplayMetrics() {
		android.util.Log.e("getDisplayMetrics", "Starting to get Display Metrics");
		DisplayMetrics dm = new DisplayMetrics();

		instance.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Formatted as width*height in pixels, for example "1080*1920".
		String screenMetrics=Integer.toString(screenWidth)+"*"+Integer.toString(screenHeight);
		android.util.Log.e("getDisplayMetrics", "Ending to get Display Metrics");
		return screenMetrics;
	}

	// 从/proc/cpuinfo读取Hardware字段
	public static String getCpuName() {
		try {
			Log.e("getCpuName", "Starting to get Cpu Name");
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr);

			String text = "";
			while ((text = br.readLine()) != null) {
				if (text.contains("Hardware")) {
					// Splits on the first colon followed by whitespace, so "Hardware\t: XYZ"
					// yields "XYZ". A line without that separator is returned whole. An empty
					// string means no Hardware line was found or the read failed.
					String[] array = text.split(":\\s+", 2);
					br.close();
					return array[array.length - 1];
				}
			}

			br.close();
			Log.e("getCpuName", "Ending to get Cpu Name");
			return "";
		} catch (IOException e) {
			Log.e("getCpuName", "IOError");
		}
		return "";
	}

	public static String getCpuNamebak() {
		// Returns the primary ABI string from Build instead of reading /proc/cpuinfo.
		return Build.CPU_ABI;
	}
	
	//获得软件任务管理器中的进程名称
	public static void getAppProcessName(Context context) {
		//获得当前进程号
		int pid = android.os.Process.myPid();
		//获得进程管理器
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Finds the entry whose pid matches this process and sends its name to Lua through
		// OS_GetAppname; nothing is returned to the caller.
		Iterator<ActivityManager.RunningAppProcessInfo> iterator = mActivityManager.getRunningAppProcesses().iterator();
		while (iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
			//根据进程的信息获取当前进程的名字
			if (appProcess.pid == pid) {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
						"OS_GetAppname", appProcess.processName);
			}
		}
	}


	public static void wxShare(final String describe, final String bigImgURL,
							   final String title, final String url, final boolean isShareTimeline)
			throws IOException {
		// Downloads the image synchronously on the calling thread, so this must not be called from
		// the UI thread, where Android forbids network I/O.
		URL bmpurl = new URL(bigImgURL);
		URLConnection conn = bmpurl.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();

		if (null == is) {
			throw new RuntimeException("stream is null");
		}

		byte[] bs_min = null;

		try {
			byte[] data = readStream(is);
			if (null != data) {
				// 对图片限制大小
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The bounds-only pass fills opts with the image size without allocating pixels.
				// The real decode then uses a fixed sample size of 2, so 1000x800 decodes to
				// 500x400.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, opts);
				opts.inSampleSize = 2;
				opts.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
						data.length, opts);

				WXImageObject imgObj = new WXImageObject(bitmap);
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				// 设置缩略图
				Bitmap bmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
						THUMB_SIZE, true);
				bs_min = Util.bmpToByteArray(bmp, true);
				msg.thumbData = bs_min;
				msg.setThumbImage(bmp);
				msg.title = title;
				msg.description = describe;
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("img");
				req.message = msg;

				// isShareTimeline picks the WeChat timeline scene; false sends to a chat session.
				if (isShareTimeline) {
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
				} else {
					req.scene = SendMessageToWX.Req.WXSceneSession;
				}

				// 调用api接口发送数据到微信
				wxapi.sendReq(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		is.close();
	}

	public static void wbShare(final String describe, final String bigImgURL,
		final String title, final String url, final boolean isShareTimeline)
			throws IOException {
		WeiboMessage weiboMessage = new WeiboMessage();

		// A non-empty bigImgURL shares the downloaded image, halved as in wxShare; an empty one
		// shares a webpage card whose link is url.
		if (!"".equals(bigImgURL)) {

			ImageObject imageObject = new ImageObject();

			URL bmpurl = new URL(bigImgURL);
			URLConnection conn = bmpurl.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			if (null == is) {
				throw new RuntimeException("stream is null");
			}

			try {
				byte[] data = readStream(is);
				is.close();
				if (null != data) {
					// 对图片限制大小
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeByteArray(data, 0, data.length,
							opts);
					opts.inSampleSize = 2;
					opts.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
							data.length, opts);
					imageObject.setImageObject(bitmap);
					weiboMessage.mediaObject = imageObject;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			is.close();

		} else {
			// WebPage
			WebpageObject webpage = new WebpageObject();
			webpage.identify = Utility.generateGUID();
			webpage.title = title;
			webpage.description = describe;
			// 设置缩略图
			Bitmap bmp = BitmapFactory.decodeFile(bigImgURL);
			webpage.setThumbImage(bmp);
			webpage.actionUrl = url;
			webpage.defaultText = "Webpage 默认文案";
			weiboMessage.mediaObject = webpage;
		}

		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// The current time in milliseconds serves as the request's transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;
		wbapi.sendRequest(instance, request);
	}

	// 判断是否安装了微信
	public static int isWxAvailable() {
		// Returns 0 when the WeChat package is installed and 1 otherwise, found by a linear scan
		// of installed packages.
		int ret = 1;
		PackageManager packageManager = instance.getPackageManager();
		// 获取系统中安装的所有软件信息
		List<PackageInfo> installInfo = packageManager
				.getInstalledPackages(0);
		if (installInfo != null) {
			for (int i = 0; i < installInfo.size(); i++) {
				if (installInfo.get(i).packageName.equals("com.tencent.mm")) {
					ret = 0;
					break;
				}
			}
		}
		return ret;
	}

	// 判断是否安装了微博
	public static int isWbAvailable() {
		// Same convention as isWxAvailable: 0 means the Weibo package is installed, 1 means it is
		// not.
		int ret = 1;
		PackageManager packageManager = instance.getPackageManager();
		// 获取系统中安装的所有软件信息
		List<PackageInfo> installInfo = packageManager
				.getInstalledPackages(0);
		if (installInfo != null) {
			for (int i = 0; i < installInfo.size(); i++) {
				if (installInfo.get(i).packageName
						.equals("com.sina.weibo")) {
					ret = 0;
					break;
				}
			}
		}
		return ret;
	}

	public static void pushMessage(final String noticeStr, final String timestamp) {
		Long alarmTime = Long.valueOf(timestamp); 

		// timestamp is in seconds and is scaled by 1000 to match AlarmManager's millisecond clock.
		// A time in the past schedules nothing and leaves noticeCount unchanged.
		if (alarmTime * 1000 > System.currentTimeMillis()) {
			Intent intent = new Intent(instance, PushReceiver.class);
			intent.putExtra("noticeId", noticeCount);
			intent.putExtra("noticeStr", noticeStr);
			// noticeCount doubles as the request code, giving each alarm its own PendingIntent.
			// FLAG_UPDATE_CURRENT refreshes the extras if that code is reused.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(instance,
					noticeCount, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarm = (AlarmManager) instance
					.getSystemService(Context.ALARM_SERVICE);
			alarm.set(AlarmManager.RTC_WAKEUP, alarmTime * 1000, pendingIntent);
			// Persists each alarm in the "xrzp" preferences under timestamp_N and noticeStr_N,
			// with noticeCount holding the last index used.
			SharedPreferences setting = instance.getSharedPreferences("xrzp", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = setting.edit();
			editor.putLong("timestamp_" + noticeCount, alarmTime);
			editor.putString("noticeStr_" + noticeCount, noticeStr);
			editor.putInt("noticeCount", noticeCount);
			android.util.Log.v("and_log", "put noticeCount: " + noticeCount);
			editor.commit();
			noticeCount += 1;
		}

	}
	

	public static void pushMessageRepeated(final String noticeStr,final String start_time ,final String interval) {
		Long alarmTime = Long.valueOf(start_time); 
		Long alarmTime_cyc = Long.valueOf(interval); 
		SharedPreferences setting = instance.getSharedPreferences("xrzp", Context.MODE_PRIVATE);
		int savedNoticeCount = setting.getInt("noticeCount",0);
		// 取消已保存的同内容通知
		for(int i=0;i<=savedNoticeCount;i++){
			String pushmessageNotice=setting.getString("noticeStr_"+i, "");
			if(pushmessageNotice.equals(noticeStr)){
				
				SharedPreferences.Editor editor = setting.edit();
				editor.remove("timestamp_" + i);
				editor.remove("noticeStr_" + i);
				editor.remove("noticeCount");
				editor.commit();
				Intent intent = new Intent(instance, PushReceiver.class);
				Uri uri = Uri.parse("content://calendar/calendar_alerts/" + i);
				intent.setData(uri);
				intent.setClass(instance, PushReceiver.class);
				// FLAG_NO_CREATE returns null instead of creating an intent when no matching one
				// exists, so cancel only runs for an alarm that is still registered.
				PendingIntent sender = PendingIntent.getBroadcast(instance,
						i, intent, PendingIntent.FLAG_NO_CREATE);
				AlarmManager am = (AlarmManager) instance.getSystemService(Context.ALARM_SERVICE);
				if(sender!=null)
				am.cancel(sender);
				
			}
			
		}
		Long timestamp = System.currentTimeMillis()/1000;

		// 开始时间已过但不超过一小时
		boolean start_time_rational=timestamp.longValue()>alarmTime.longValue() && timestamp.longValue()< alarmTime.longValue()+60*60;
		if(start_time_rational){
			Intent intent = new Intent(instance, PushReceiver.class);
			Uri uri = Uri.parse("content://calendar/calendar_alerts/" + noticeCount);
			intent.setData(uri);
			intent.setClass(instance, PushReceiver.class);
			intent.putExtra("noticeId", noticeCount);
			intent.putExtra("noticeStr", noticeStr);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(instance,
					noticeCount, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager alarm = (AlarmManager) instance
					.getSystemService(Context.ALARM_SERVICE);
			// Because the first trigger time is already past, AlarmManager fires it right away and
			// then repeats every interval seconds, scaled to milliseconds.
			alarm.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime * 1000,
					alarmTime_cyc * 1000, pendingIntent);
			SharedPreferences.Editor editor = setting.edit();
			editor.putLong("timestamp_" + noticeCount, alarmTime);
			editor.putString("noticeStr_" + noticeCount, noticeStr);
			editor.putInt("noticeCount", noticeCount);
			android.util.Log.v("and_log", "put noticeCount: " + noticeCount);
			editor.commit();
			noticeCount += 1;
		}
	}

	/**
	 * The next free notification index. It is incremented after each scheduled alarm and kept only
	 * in memory.
	 */
	public static int noticeCount = 0;

	private static long roleCreateTime;

	private static String buildTransaction(final String type) {
		// Appends the current milliseconds to the type, so buildTransaction("img") gives "img"
		// followed by the time; a null type gives the time alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Recurses into subdirectories and deletes only files, so the directory tree itself remains.
	 */
	private void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				if (item.isDirectory()) {
					deleteFilesByDirectory(item);
				} else {
					item.delete();
				}
			}
		}
	}

	public static void checksdkinit(){
		// Lets Lua poll for init; nothing is sent back when init has not succeeded.
		if(instance.isInitSDK){
			Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("OS_SetSdkInitOk", "");
		}
	}

	public static void login() {
		isThirdlogin();
	}

	public static void logout() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Switches accounts instead of logging out and does not reset isLogined.
					nsdk.accountSwitch(instance);//自定义logout
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void tiantuoisshow() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public static void tiantuoserviceisshow() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public void initXG() {
		if (isOpenXG) {
			XGPushConfig.enableDebug(this,true);
			// Debug logging is enabled before registering. On success, any account and channel
			// buffered by xgSetInfo are applied; they are empty strings if it has not been called
			// yet.
			XGPushManager.registerPush(this,
					new XGIOperateCallback() {
						@Override
						public void onSuccess(Object data, int flag) {
							Log.d("TPush",
									"注册成功，设备token为："
											+ data);
							instance.XGinit = true;
							XGPushManager.registerPush(
									instance
											.getApplicationContext(),
									instance.xg_accountid);
							XGPushManager.setTag(
									instance
											.getApplicationContext(),
									instance.xg_channelid);
						}

						@Override
						public void onFail(Object data, int errCode,
								String msg) {
							Log.d("TPush",
									"注册失败，错误码："
											+ errCode
											+ ",错误信息："
											+ msg);
						}
					});
			// Independently of the callback, a fixed account and tag are registered right away.
			XGPushManager.registerPush(getApplicationContext(), "XRZP");
			XGPushManager.setTag(this,"XRZP");
			Log.d("dzdz","initXG  OK");
		}

	}

	public static void xgSetInfo(String xg_accountid, String xg_channelid) {
		if (instance.isOpenXG) {
			// After registration has succeeded the values are applied at once; before that they
			// are stored for the success callback in initXG to use.
			if (instance.XGinit) {
				XGPushManager.registerPush(instance
						.getApplicationContext(), xg_accountid);
				XGPushManager.setTag(instance
						.getApplicationContext(), xg_channelid);
			} else {
				instance.xg_accountid = xg_accountid;
				instance.xg_channelid = xg_channelid;
			}
		}
	}
}
