/*
 * Checks what a launcher start of AppActivity sets up and what later lifecycle steps change.
 * launch and logs are shared with the other tests: launch builds the game as the launcher would,
 * and logs reads back the messages recorded under a log tag.
 */
package org.cocos2dx.lua;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The run that the README's start command makes: the launcher starts AppActivity.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private ActivityController<AppActivity> first;

	/**
	 * Uses the package's launcher intent, as the home screen would, and setup() takes the activity
	 * through create, start and resume until it is visible.
	 */
	static ActivityController<AppActivity> launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(AppActivity.class, intent).setup();
	}

	// What reached a stand-in or the Lua bridge, one message per log line.
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@After
	public void destroy() {
		// Every test assigns first, so there is always a game to end here.
		first.pause().stop().destroy();
	}

	@Test
	public void launcherStartsTheGameOnce() throws Exception {
		// An empty src/main.lua is made in the files directory before launch; the check below
		// expects launch to delete it.
		File oldFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "src/main.lua");
		oldFile.getParentFile().mkdirs();
		new FileOutputStream(oldFile).close();

		first = launch();
		AppActivity activity = first.get();
		assertSame(activity, AppActivity.instance);
		// The game's GL view is the first child of the content view.
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof Cocos2dxGLSurfaceView);
		assertTrue(activity.mWakeLock.isHeld());
		// The toast shows the text that NSdk's init answers with.
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		assertFalse(oldFile.exists());
		assertFalse(activity.isFinishing());

		// A second launch finishes in onCreate, so Android destroys it without starting it.
		ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class).create();
		assertTrue(second.get().isFinishing());
		second.destroy();
		assertSame(activity, AppActivity.instance);
		// One init and one onResume are expected: the second launch reached neither.
		assertEquals(asList("init YOUR_NSDK_APP_ID", "onResume"), logs("NSdk"));
	}

	@Test
	public void screenIsKeptOnOnlyWhileTheGameIsShown() {
		first = launch();
		PowerManager.WakeLock wakeLock = first.get().mWakeLock;
		first.pause().stop();
		// Pausing and stopping release the wake lock, and resuming takes it again.
		assertFalse(wakeLock.isHeld());
		first.restart().start().resume();
		assertTrue(wakeLock.isHeld());
	}

	@Test
	public void systemBarsAreHiddenAgainWhenTheyShow() {
		first = launch();
		View decor = first.get().getWindow().getDecorView();
		// Showing the bars and dispatching the change makes the listener hide them again, with
		// immersive sticky, fullscreen and hidden navigation.
		decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, decor.getSystemUiVisibility());
	}
}
