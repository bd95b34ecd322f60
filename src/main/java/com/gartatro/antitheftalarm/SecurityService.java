package com.gartatro.antitheftalarm;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * Keeps the theft alarm armed. The first accelerometer reading after the start is the rest
 * position; a later reading further from it than MOTION_THRESHOLD opens Alarm, which stops this
 * service. While it runs, CustomNotification's ongoing notification shows; stopping it, by the
 * switch or by Alarm, cancels that notification.
 */
public class SecurityService extends Service implements SensorEventListener {
    /**
     * Distance in m/s² between a reading and the rest position that counts as the phone moved.
     */
    static final float MOTION_THRESHOLD = 1.5f;
    private SensorManager sensorManager;
    private float[] restPosition;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getSharedPreferences(CommonValues.MY_PREF, MODE_PRIVATE).edit()
                .putBoolean(CommonValues.MY_ENABLE, true)
                .putBoolean(CommonValues.MY_SHOW_NOTIFICATION, true).commit();
        CustomNotification.showNotificationBar(this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
        getSharedPreferences(CommonValues.MY_PREF, MODE_PRIVATE).edit()
                .putBoolean(CommonValues.MY_ENABLE, false)
                .putBoolean(CommonValues.MY_SHOW_NOTIFICATION, false).commit();
        CustomNotification.showNotificationBar(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (restPosition == null) {
            restPosition = event.values.clone();
            return;
        }
        float x = event.values[0] - restPosition[0];
        float y = event.values[1] - restPosition[1];
        float z = event.values[2] - restPosition[2];
        if (Math.sqrt(x * x + y * y + z * z) > MOTION_THRESHOLD) {
            Intent i = new Intent(getApplicationContext(), Alarm.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
