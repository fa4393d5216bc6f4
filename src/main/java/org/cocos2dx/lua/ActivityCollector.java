/*
 * Keeps a static list of live activities that they add and remove themselves, so isActivityExist
 * can tell whether one of a given class is registered.
 */
package org.cocos2dx.lua;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// 记录存活的Activity
public class ActivityCollector {
	private static List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public static boolean isActivityExist(Class<?> clazz) {
		for (Activity activity : activities) {
			// This is exact class equality, so an instance of a subclass does not match.
			if (activity.getClass().equals(clazz)) {
				return true;
			}
		}
		return false;
	}
}
