/*
 * Checks AppActivity's static service calls through several channels. Share requests are seen in
 * the share SDK logs, alarms and notifications through Robolectric's AlarmManager and
 * NotificationManager shadows, push registration through the "XGPush" log, and file-chooser
 * results through a callback list. Each test builds its own controller so that the shared @After
 * can stop and destroy it.
 */
package org.cocos2dx.lua;

import static java.util.Arrays.asList;
import static org.cocos2dx.lua.StartTest.launch;
import static org.cocos2dx.lua.StartTest.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxWebView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowProcess;

// Share, local notices, push registration, the web page's file chooser and restart.
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<AppActivity> controller;

	@After
	public void destroy() {
		// Every test must set controller, or this throws.
		controller.pause().stop().destroy();
	}

	// A 400x300 PNG served from a file URL.
	private String imageUrl() throws Exception {
		// The file is written again on each call, so each share reads a freshly made 400x300
		// image.
		File file = new File(app.getCacheDir(), "share.png");
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file);
		// Returned as a file: URI string, which is the form the share calls take for the image.
		return file.toURI().toString();
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	@Test
	public void wxShareSendsTheImageToTheNamedScene() throws Exception {
		controller = launch();
		AppActivity.wxShare("Come and play", imageUrl(), "Invite", "http://example.com/", true);
		AppActivity.wxShare("Come and play", imageUrl(), "Invite", "http://example.com/", false);
		// registerApp is expected once for the two shares. true picks scene 1 and false picks
		// scene 0. The 400x300 source is expected halved to 200x150, with a 150x150 thumb.
		assertEquals(asList("registerApp YOUR_WX_APP_ID",
				"sendReq scene=1 title=Invite description=Come and play image=200x150 thumb=150x150",
				"sendReq scene=0 title=Invite description=Come and play image=200x150 thumb=150x150"), logs("WXAPI"));
		// Gives 1 while the package is missing and 0 once it is installed.
		assertEquals(1, AppActivity.isWxAvailable());
		// installPackage adds the package to the shadow PackageManager only.
		install("com.tencent.mm");
		assertEquals(0, AppActivity.isWxAvailable());
	}

	@Test
	public void wbShareSendsAnImageOrAWebpage() throws Exception {
		controller = launch();
		// An image URL gives an image share scaled to 200x150; an empty URL falls back to a
		// webpage share with a title, text and link.
		AppActivity.wbShare("Come and play", imageUrl(), "Invite", "http://example.com/", false);
		AppActivity.wbShare("Come and play", "", "Invite", "http://example.com/", false);
		assertEquals(asList("registerApp YOUR_WB_APP_KEY", "sendRequest image=200x150",
				"sendRequest webpage title=Invite description=Come and play actionUrl=http://example.com/"),
				logs("WeiboShare"));
		// The same answer as the other share: 1 while missing, 0 once installed.
		assertEquals(1, AppActivity.isWbAvailable());
		install("com.sina.weibo");
		assertEquals(0, AppActivity.isWbAvailable());
	}

	@Test
	public void noticeIsScheduledForAFutureTimeAndShown() throws Exception {
		controller = launch();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Times go in as seconds, in a string.
		long now = System.currentTimeMillis() / 1000;
		AppActivity.pushMessage("Energy is full", String.valueOf(now - 10));
		// A time that has already passed schedules nothing.
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
		AppActivity.pushMessage("Energy is full", String.valueOf(now + 3600));
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The alarm fires at the given second, converted to milliseconds.
		assertEquals((now + 3600) * 1000, alarm.triggerAtTime);

		// Firing the alarm's PendingIntent sends the broadcast, and idling the main looper
		// delivers it to the receiver that builds the notification.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notice = shadowOf(notices).getAllNotifications().get(0);
		assertEquals("Energy is full", notice.extras.getString(Notification.EXTRA_TEXT));
		// A tap opens AppActivity, the target of the launcher intent.
		assertEquals(AppActivity.class.getName(),
				shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void repeatedNoticeReplacesTheOneWithTheSameText() {
		controller = launch();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The start lies a minute in the past, yet a repeating notice is still scheduled, unlike
		// the one-shot notice above.
		long start = System.currentTimeMillis() / 1000 - 60;
		AppActivity.pushMessageRepeated("Daily gift", String.valueOf(start), "86400");
		AppActivity.pushMessageRepeated("Daily gift", String.valueOf(start), "86400");
		List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		// The second call with the same text replaces the first alarm rather than adding another.
		assertEquals(1, scheduled.size());
		assertEquals(start * 1000, scheduled.get(0).triggerAtTime);
		// 86400 seconds becomes 86,400,000 ms, which still fits in an int.
		assertEquals(86400 * 1000, scheduled.get(0).interval);
	}

	@Test
	public void pushRegistrationAppliesTheAccountAndTag() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity is only created, not resumed, so its lifecycle stops after onCreate when
		// xgSetInfo is called.
		controller = Robolectric.buildActivity(AppActivity.class, intent).create();
		AppActivity.xgSetInfo("acc-1", "channel-9");
		// These three lines are expected from create alone. acc-1 is held back until the posted
		// registration answer runs during the idle below.
		assertEquals(asList("enableDebug true", "registerPush account=XRZP", "setTag XRZP"), logs("XGPush"));
		shadowOf(Looper.getMainLooper()).idle();
		AppActivity.xgSetInfo("acc-2", "channel-7");
		// After the idle, the held account and tag are applied, and the later call is applied at
		// once.
		assertEquals(asList("enableDebug true", "registerPush account=XRZP", "setTag XRZP", "registerPush account=acc-1",
				"setTag channel-9", "registerPush account=acc-2", "setTag channel-7"), logs("XGPush"));
		// Brings the activity to resumed so that @After's pause, stop and destroy follow a normal
		// order.
		controller.start().resume();
	}

	@Test
	public void fileChooserResultReachesThePageOnce() {
		controller = launch();
		AppActivity activity = controller.get();
		List<Uri[]> results = new ArrayList<Uri[]>();
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A method reference serves as the upload callback and collects each array delivered to
		// it.
		AppActivity.mUploadCallbackAboveL = results::add;
		activity.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(picked));
		// Request code 7 is not the file chooser's, so nothing is delivered.
		assertEquals(0, results.size());
		activity.onActivityResult(500, Activity.RESULT_OK, new Intent().setData(picked));
		activity.onActivityResult(500, Activity.RESULT_OK, new Intent().setData(picked));
		// Two results give only one delivery: the callback is used once and then dropped.
		assertEquals(1, results.size());
		assertArrayEquals(new Uri[] { picked }, results.get(0));

		AppActivity.mUploadCallbackAboveL = results::add;
		// A cancelled pick with no data delivers null to the new callback.
		activity.onActivityResult(500, Activity.RESULT_CANCELED, null);
		assertEquals(2, results.size());
		assertNull(results.get(1));

		Cocos2dxWebView webView = new Cocos2dxWebView(activity);
		activity.removeWebView(webView);
		// removeWebView destroys the view it removes.
		assertTrue(shadowOf(webView).wasDestroyCalled());
	}

	@Test
	public void restartRelaunchesTheGame() {
		controller = launch();
		AppActivity.GameupdateOK();
		// GameupdateOK sets the instance's GameUpdateOK flag.
		assertTrue(controller.get().GameUpdateOK);
		AppActivity.restartApp();
		assertTrue(controller.get().isFinishing());
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		// restartApp finishes the game, starts AppActivity again and kills this process;
		// ShadowProcess records the kill instead of carrying it out.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
