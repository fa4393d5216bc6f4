/*
 * Drives AppActivity's static SDK calls the way Lua does and checks two logs. One is what
 * AppActivity sends back to Lua, under the bridge tag; the other is what NSdk receives, under
 * "NSdk". Each test starts from a launched game, so init has already run; the lifecycle test
 * clears the log to drop the launch lines.
 */
package org.cocos2dx.lua;

import static java.util.Arrays.asList;
import static org.cocos2dx.lua.StartTest.launch;
import static org.cocos2dx.lua.StartTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

// The SDK jobs, called as the game's Lua calls them; answers are read from the Lua bridge's log.
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
	/**
	 * Log tag under which each call to the Lua bridge is recorded, in the form "function:
	 * argument".
	 */
	private static final String BRIDGE = "Cocos2dxLuaJavaBridge";
	/**
	 * A role as Lua sends it, with every value a string, the level "15" included.
	 */
	private static final String ROLE = "{\"roleId\":\"r42\",\"roleName\":\"Hero\",\"roleLevel\":\"15\",\"zoneId\":\"3\",\"zoneName\":\"S1\"}";
	private ActivityController<AppActivity> controller;

	@Before
	public void start() {
		controller = launch();
	}

	@After
	public void destroy() {
		// lifecycleReachesNSdk destroys the game itself and sets this field to null.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Keeps only the role reports from the NSdk log, so login and lifecycle lines don't count.
	 */
	private static List<String> submits() {
		List<String> submits = new ArrayList<String>();
		for (String line : logs("NSdk")) {
			if (line.startsWith("submitGameInfo")) {
				submits.add(line);
			}
		}
		return submits;
	}

	@Test
	public void initHandshakeFindsThisProcessAndAnswersInitOk() {
		ActivityManager manager = (ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE);
		// Lists two processes: first a service process with a different pid, then this one. The
		// expected app name shows that the match goes by this process's pid, not by list order.
		shadowOf(manager).setProcesses(asList(
				new RunningAppProcessInfo("org.cocos2dx.lua:xg_service_v4", Process.myPid() + 1, null),
				new RunningAppProcessInfo("org.cocos2dx.lua", Process.myPid(), null)));
		AppActivity.initThirdSDK();
		AppActivity.checksdkinit();
		// The two calls together are expected to answer init-ok twice, each with an empty
		// argument.
		assertEquals(asList("OS_GetAppname: org.cocos2dx.lua", "OS_SetSdkInitOk: ", "OS_SetSdkInitOk: "), logs(BRIDGE));
	}

	@Test
	public void loginSendsTheAccountToLua() {
		AppActivity.login();
		// The payload traces NSdk's login result: uid 10001, then sid||uid||channel||SDK version
		// ("session-10001", "10001", "standin", "1.0"), then "sdk_9month".
		assertEquals(asList("OS_SetThirdSDKInfo: 10001,session-10001||10001||standin||1.0,sdk_9month"), logs(BRIDGE));
		assertTrue(AppActivity.instance.isLogined);
	}

	@Test
	public void logoutSwitchesTheAccount() {
		AppActivity.logout();
		// Logout is answered to Lua with an account-info call whose argument is empty.
		assertEquals(asList("OS_SetAccountInfo: "), logs(BRIDGE));
	}

	@Test
	public void paymentHandsTheOrderToNSdkAndStaysUnpaid() {
		// The logged order shows "6" as the price, "3" as the server id, "15" as the level, and
		// acc-1, the fourth item of the comma list, as the uid.
		AppActivity.isThirdPay("6", "S1", "3", "Hero", "r42", "15", "Gems", "g7", "1", "key,head,9,acc-1");
		// The price 6 becomes 600, a factor of 100. privateField joins the ninth argument, the
		// role id and the product id with underscores: 1_r42_g7.
		assertTrue(logs("NSdk").contains("pay price=600 serverId=3 roleLevel=15 uid=acc-1 privateField=1_r42_g7"));
		// NSdk's code-31 answer is expected in a log line with a null tag.
		assertEquals(asList("code=31, response=未支付"), logs(null));
		// A decimal price throws, so the price is parsed as a whole number before it is scaled.
		assertThrows(NumberFormatException.class, () -> AppActivity.isThirdPay("6.5", "S1", "3", "Hero", "r42", "15",
				"Gems", "g7", "1", "key,head,9,acc-1"));
	}

	@Test
	public void roleReportsAreSubmittedOnlyAfterLogin() {
		AppActivity.createRole(ROLE);
		assertEquals(0, submits().size());
		AppActivity.login();
		AppActivity.createRole(ROLE);
		AppActivity.enterGame(ROLE);
		AppActivity.roleUpdate(ROLE);
		AppActivity.roleExit(ROLE);
		// With the level as a bare number instead of a string, no fifth report is expected.
		AppActivity.enterGame(ROLE.replace("\"15\"", "15"));
		// roleCtime is the current time in whole seconds, the same for all four reports.
		String fields = " roleId=r42 roleName=Hero roleLevel=15 zoneId=3 zoneName=S1 roleCtime=" + System.currentTimeMillis() / 1000;
		// The report types are: create 2, enter 1, update 3, exit 4.
		assertEquals(asList("submitGameInfo dataType=2" + fields, "submitGameInfo dataType=1" + fields,
				"submitGameInfo dataType=3" + fields, "submitGameInfo dataType=4" + fields), submits());
	}

	@Test
	public void exitAsksNSdkAndEndsTheAppOnlyOnConfirm() {
		AppActivity activity = controller.get();
		AppActivity.exit();
		// Cancel answers 51 through NSdk's dialog; idling runs the posted work, and the game keeps
		// running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		// Back is expected to be consumed and to open the exit dialog again, which the positive
		// click below uses.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		SecurityManager old = System.getSecurityManager();
		// System.exit would end the test JVM, so exit checks throw with the status instead.
		// checkPermission is left empty so that setting the old manager back is allowed.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The exit happens in work posted to the main looper, so it surfaces from idle(), with
			// status 0.
			SecurityException exit = assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// The exit threw, so finish must have been called before it.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesNSdk() {
		// Drops the launch's init and onResume lines so the list starts at this test's own steps.
		ShadowLog.clear();
		controller.pause().stop().restart().start().resume().newIntent(new Intent("push"));
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		controller.get().onActivityResult(7, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		// Set to null so that @After does not destroy the game a second time.
		controller = null;
		// NSdk has no onStart, so start adds no line. Orientation 2 is ORIENTATION_LANDSCAPE, and
		// -1 is RESULT_OK. No destroy follows the configuration change, which shows the activity
		// is kept rather than recreated.
		assertEquals(asList("onPause", "onStop", "onRestart", "onResume", "onNewIntent Intent { act=push }",
				"onConfigurationChanged 2", "onActivityResult 7 -1", "onPause", "onStop", "onDestroy"),
				logs("NSdk"));
	}
}
