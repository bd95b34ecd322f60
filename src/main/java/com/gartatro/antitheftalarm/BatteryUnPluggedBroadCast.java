package com.gartatro.antitheftalarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Reacts to charger connect and disconnect. On disconnect, AlarmBattery opens only while
 * ChargerUnPluggedActivity.isBatteryUnplugged is set.
 */
public class BatteryUnPluggedBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();

        // Re-broadcasts the same action one second later. The re-sent one is marked "resent" and
        // arms nothing, so the alarm does not loop. The same request code and flag replace any
        // earlier pending alarm.
        if (!intent.getBooleanExtra("resent", false)) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(action).putExtra("resent", true), PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000, pendingIntent);
        }

        if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
            Log.d("UnPluggedBroadCast", "onReceive: ACTION_POWER_CONNECTED");
        }else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            if (ChargerUnPluggedActivity.isBatteryUnplugged){
                Log.d("UnPluggedBroadCast", "onReceive: ACTION_POWER_DISCONNECTED");
                Intent i = new Intent(context, AlarmBattery.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    }
}
