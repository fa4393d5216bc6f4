/*
 * Turns an alarm broadcast into a notification. It reads the id and text extras, wraps the app's
 * launcher intent so a tap opens the game, and posts the notification under that id.
 */
package org.cocos2dx.lua;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 收到pushMessage的闹钟后显示本地通知，点击打开游戏
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing id reads as 0, so all such notices share one slot.
		int noticeId = intent.getIntExtra("noticeId", 0);
		String noticeStr = intent.getStringExtra("noticeStr");
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The id doubles as the request code, which keeps one PendingIntent per notice;
		// FLAG_UPDATE_CURRENT reuses an existing one that has the same id.
		PendingIntent contentIntent = PendingIntent.getActivity(context, noticeId, launch,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(noticeStr)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again under an id that is already shown replaces that notification.
		manager.notify(noticeId, notification);
	}
}
