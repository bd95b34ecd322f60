/*
 * Watches the battery for the alert settings. onStartCommand registers mBroadcastReceiver for
 * ACTION_BATTERY_CHANGED, and each broadcast rereads the "MyPref" keys written by
 * BatteryStatusAlertsOption. At a level of 10 or below with lowbattery on, or exactly 100 with
 * fullcharge on, it wakes the screen with a wake lock, stores the alert's texts, colour and images
 * in public static fields and opens PopUpNotificationActivity. On every broadcast it also copies
 * the beep and vibration settings into static flags. onDestroy unregisters the receiver.
 */
package com.gartatro.antitheftalarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;

public class BatteryStatusService extends Service {
    /**
     * Holds the last reading and stays 0 until the first broadcast. A broadcast with no "level"
     * extra also sets it to 0, which counts as low.
     */
    public static int level = 0;
    public static String content_text, head_text;
    public static int battery_img, color, action_button_image;
    /**
     * The first three flags are refreshed from the preferences on every broadcast; isPopUp is
     * never assigned in this class.
     */
    public static boolean isBeepsound = false, isVibration = false, isBothVibBeep = false, isPopUp = false;
    /**
     * Static, so a later alert can find and release the lock acquired by an earlier one.
     */
    public static PowerManager.WakeLock screenLock;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(mBroadcastReceiver);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Rereading the preferences on each broadcast lets switch changes take effect from the
            // next battery broadcast.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);


            // The raw "level" extra is used as a percentage as it is; the "scale" extra is not
            // read.
            level = intent.getIntExtra("level", 0);
            // Arms an alarm that re-broadcasts this reading, extras included, one second later.
            // The re-sent copy is marked "resent" and arms nothing, so the alarm does not loop.
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls replace that one alarm
            // rather than stacking.
            if (!intent.getBooleanExtra("resent", false)) {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(intent).putExtra("resent", true), PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000, pendingIntent);
            }

            Log.d("batterystatusalrts", "onReceive: " + level);
            if (pref.getBoolean("lowbattery", false)) {
                Log.d("simchange", "onReceive: battery " + level);
                // Example: a level of 10 raises the alert and 11 does not. The alert fires again
                // on every broadcast while the level stays at 10 or below.
                if (level <= 10) {
                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    // The lock of an earlier alert is released before it is replaced.
                    if (screenLock != null && screenLock.isHeld()) {
                        screenLock.release();
                    }
                    screenLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG"); //makes the screen turn on when acquired
                    screenLock.acquire();

                    color = Color.parseColor("#f04e4c");
                    head_text = "Low Battery Warning";
                    content_text = "Your devicce battery level 10%";
                    battery_img = R.drawable.lowbattery;
                    action_button_image = R.drawable.okay;
                    Intent i = new Intent(getApplicationContext(), PopUpNotificationActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }
            if (pref.getBoolean("fullcharge", false)) {
                Log.d("batterystatusalrts", "onReceive: not matched");
                // Only an exact 100 matches; a reading of 99 raises nothing.
                if (level == 100) {
                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    // The lock of an earlier alert is released before it is replaced.
                    if (screenLock != null && screenLock.isHeld()) {
                        screenLock.release();
                    }
                    screenLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG"); //makes the screen turn on when acquired
                    screenLock.acquire();

                    Log.d("batterystatusalrts", "onReceive: matched");
                    battery_img = R.drawable.fullbattery;
                    head_text = "Battery Fully Charged";
                    content_text = "Your phone battery has been charged";
                    color = Color.parseColor("#58bb61");
                    action_button_image = R.drawable.thanks;
                    // The new Handler posts to the thread that delivers this broadcast, so the
                    // popup opens one second after the wake lock is taken.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(getApplicationContext(), PopUpNotificationActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    }, 1000);


                }
            }
            // These assignments run on every broadcast, whether or not an alert fired.
            if (pref.getBoolean("beepsound", false)) {
                isBeepsound = true;
            } else {
                isBeepsound = false;
            }
            if (pref.getBoolean("vibration", false)) {
                isVibration = true;
            } else {
                isVibration = false;
            }
            if (pref.getBoolean("beepvib", false)) {
                isBothVibBeep = true;
            } else {
                isBothVibBeep = false;
            }
        }

    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The receiver is registered on every start request. START_STICKY asks the system to
        // recreate the service if it is killed.
        registerReceiver(mBroadcastReceiver, iFilter);
        Log.d("battery_shiva", "onCheckedChanged: Service started");
        return START_STICKY;
    }
}
