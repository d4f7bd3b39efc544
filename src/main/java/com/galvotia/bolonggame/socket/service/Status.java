/*
 * Posts a status-bar notification that opens activity cls when tapped, from either an Activity or
 * a Service. Both methods build the same notification.
 */
package com.galvotia.bolonggame.socket.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.galvotia.bolonggame.R;

/**
 * 状态托盘类
 */
public class Status {

	public static void notification(Activity activity,Class cls,int smallId,String contentTitle,String tickerText,String contentText){
		NotificationManager manager= (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);

		Intent intent=new Intent(activity,cls);
		// Request code 1 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same
		// intent before it creates a new one.
		PendingIntent pendingIntent= PendingIntent.getActivity(activity, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		Bitmap bm= BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);

		// Uses the launcher icon as the large icon, the default notification sound, content info
		// "1", and auto-cancel on tap.
		Notification nc=new NotificationCompat.Builder(activity).setLargeIcon(bm).setSmallIcon(smallId).setContentInfo("1").setTicker(tickerText).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(pendingIntent).setSound(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION)).setAutoCancel(true).build();

		// The notification ID is always 0, so each call replaces the notification posted by the
		// previous one.
		manager.notify(0, nc);
	}

	public static void notificationToService(Service activity, Class cls, int smallId,String contentTitle,String tickerText,String contentText){
		NotificationManager manager= (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);
		Intent intent=new Intent(activity,cls);
		// Same request code and flag as above, so this also cancels an earlier PendingIntent for
		// the same intent.
		PendingIntent pendingIntent= PendingIntent.getActivity(activity, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		Bitmap bm= BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);

		Notification nc=new NotificationCompat.Builder(activity).setLargeIcon(bm).setSmallIcon(smallId).setContentInfo("1").setTicker(tickerText).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(pendingIntent).setSound(RingtoneManager.getActualDefaultRingtoneUri(activity,RingtoneManager.TYPE_NOTIFICATION)).setAutoCancel(true).build();

		// Shares ID 0 with notification(), so notifications from an Activity and from a Service
		// replace each other.
		manager.notify(0, nc);
	}
}
