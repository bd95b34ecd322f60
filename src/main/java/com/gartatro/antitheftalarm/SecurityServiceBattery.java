package com.gartatro.antitheftalarm;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * Keeps the charger alarm armed: while it runs, BatteryUnPluggedBroadCast hears the charger being
 * connected and disconnected. AlarmBattery stops it, which disarms the alarm.
 */
public class SecurityServiceBattery extends Service {
    private BatteryUnPluggedBroadCast unPluggedBroadCast = new BatteryUnPluggedBroadCast();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        iFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(unPluggedBroadCast, iFilter);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(unPluggedBroadCast);
        ChargerUnPluggedActivity.isBatteryUnplugged = false;
    }
}
