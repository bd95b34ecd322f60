/*
 * Builds a custom-layout notification and then either posts it or cancels it, depending on two
 * flags read from the "THEFT" preferences. Tapping the notification opens the Alarm activity. The
 * context passed to showNotificationBar is kept in the static mContext, and the private text
 * getters read it from there, so they rely on that method having set it first. The preferences
 * object is loaded once and kept in a static field for later calls.
 */
package com.gartatro.antitheftalarm;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public class CustomNotification {
	
	/**
	 * A fixed id means each notify replaces the earlier notification, and cancel removes that same
	 * one.
	 */
	private static final int MY_NOTIFICATION_ID = 1;
	private static Context mContext;
	private static PendingIntent mContentIntent;
	private static Intent mNotificationIntent;
	private static Float message;
	static RemoteViews remoteViews;
	private static Camera camera;
	private static boolean isLightOn = false;
	Float valu;
	private static SharedPreferences preferences;
	private static boolean my_enable_shownotification;
	private static boolean my_enable;
	
	
	@SuppressLint("NewApi")
	public static void showNotificationBar(Context context) {
		mContext = context;
		// This loads only on the first call, so later calls reuse the first preferences object
		// even if they pass a different context.
		if(preferences == null){
			preferences = mContext.getSharedPreferences("THEFT", Context.MODE_PRIVATE);
		}
		// If the key is absent, the notification is shown by default, while MY_ENABLE defaults to
		// false.
		my_enable_shownotification = preferences.getBoolean("MY_SHOW_NOTIFICATION", true);
		my_enable = preferences.getBoolean("MY_ENABLE", false);
		remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.item_notificationbar);
		NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
		mNotificationIntent = new Intent(mContext, Alarm.class);
		// NEW_TASK is needed to start an activity from outside an activity. CLEAR_TOP removes any
		// activities above an existing Alarm instance.
		mNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and replaces
		// its extras rather than creating a new one.
		mContentIntent = PendingIntent.getActivity(mContext, 0,
				mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setSmallIcon(getSmallIcon());
		remoteViews.setImageViewResource(R.id.image_eyessave,
				getResourceDrawable());
		remoteViews.setTextViewText(R.id.text_title_eyes, getTitleNotificationBar()
				+ "");
		remoteViews.setTextViewText(R.id.text_content_eyes,
				getContentNotificationBar() + "");
		
		Intent i = new Intent(context, BroadcastReceiver.class);
		PendingIntent.getBroadcast(context, 0, i, 0);
		remoteViews.setOnClickFillInIntent(R.id.image_setting, i);
		mBuilder.setTicker(getTitleNotificationBar());
		mBuilder.setContentIntent(mContentIntent);
		mBuilder.setContent(remoteViews);
		// An ongoing notification cannot be swiped away, so it goes away only through the cancel
		// call below.
		mBuilder.setOngoing(true);
		// If the user has turned display off, this removes any notification posted by an earlier
		// call.
		if(my_enable_shownotification)
		mNotificationManager.notify(MY_NOTIFICATION_ID, mBuilder.build());
		else
			mNotificationManager.cancel(MY_NOTIFICATION_ID);
	}
	
	private static int getResourceDrawable(){
		if(my_enable)
		return R.drawable.mainicon;
		else
		return R.drawable.mainicon;
	}
	
	private static int getSmallIcon(){
		if(my_enable)
		return R.drawable.phone;
		else
			return R.drawable.phone;
	}
	
	private static String getTitleNotificationBar(){
		if(my_enable)
			return mContext
					.getString(R.string.app_name);
		else
			return mContext
			.getString(R.string.app_name);
	}
	
	private static String getContentNotificationBar(){
		if(my_enable)
			return mContext
					.getString(R.string.content_notification);
		else
			return mContext.getString(R.string.content_notification);
	}
}
