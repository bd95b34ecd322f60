/*
 * Robolectric tests for the theft alarm. They cover the main screen's switch that starts and stops
 * SecurityService, and the ongoing notification the service posts under id 1. They also cover the
 * accelerometer readings that make the service start the Alarm screen, and the Alarm screen's
 * siren and controls. setUp resets the static preferences field of CustomNotification through
 * reflection and registers the siren, so each test starts from its own new application. enabled()
 * reads the armed flag from the CommonValues preferences.
 */
package com.gartatro.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TheftAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // CustomNotification keeps the preferences of the first context it saw; each test has a new one.
        Field preferences = CustomNotification.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        // The field is static, so the first argument, the instance, is ignored; null clears the
        // cached preferences.
        preferences.set(null, null);
        Siren.register();
    }

    private boolean enabled() {
        // Reads the armed flag, falling back to false when nothing has been written.
        return app.getSharedPreferences(CommonValues.MY_PREF, Context.MODE_PRIVATE).getBoolean(CommonValues.MY_ENABLE, false);
    }

    @Test
    public void switchArmsAndDisarmsTheServiceWithItsNotification() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Switch theftAlarmSwitch = main.findViewById(R.id.theftAlarmSwitch);
        assertFalse(theftAlarmSwitch.isChecked());

        theftAlarmSwitch.setChecked(true);
        // Checking the switch only records a start request, so the test builds the service from
        // that intent and drives create and onStartCommand itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SecurityService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<SecurityService> service = Robolectric.buildService(SecurityService.class, started).create().startCommand(0, 1);
        assertTrue(enabled());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // Inflates the notification's RemoteViews so its title and text can be read.
        android.view.View bar = notification.contentView.apply(app, null);
        assertEquals(app.getString(R.string.app_name), ((TextView) bar.findViewById(R.id.text_title_eyes)).getText().toString());
        assertEquals(app.getString(R.string.content_notification), ((TextView) bar.findViewById(R.id.text_content_eyes)).getText().toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // A newly built main screen reads the armed state, so its switch starts checked.
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().<Switch>findViewById(R.id.theftAlarmSwitch).isChecked());

        theftAlarmSwitch.setChecked(false);
        assertEquals(SecurityService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The stop request is also only recorded, so destroy() runs the service teardown before
        // the flag is checked.
        service.destroy();
        assertFalse(enabled());
    }

    @Test
    public void notificationOpensTheAlarmAndIsCancelledWhenDisarmed() throws Exception {
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ServiceController<SecurityService> service = Robolectric.buildService(SecurityService.class).create().startCommand(0, 1);
        // Sending the notification's content intent starts the Alarm screen.
        shadowOf(notificationManager).getNotification(1).contentIntent.send();
        assertEquals(Alarm.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        service.destroy();
        assertNull(shadowOf(notificationManager).getNotification(1));
        // A restarted service posts the notification again under the same id.
        Robolectric.buildService(SecurityService.class).create().startCommand(0, 1);
        assertNotNull(shadowOf(notificationManager).getNotification(1));
    }

    @Test
    public void movingThePhonePastTheThresholdRingsTheAlarm() {
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensorManager = shadowOf(sensorManager);
        // The shadow sensor manager holds only the sensors added to it, so the accelerometer must
        // be added before the service is created and registers for readings.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensorManager.addSensor(accelerometer);
        Robolectric.buildService(SecurityService.class).create().startCommand(0, 1);

        // The first reading is at rest. A move of 1 on x starts nothing, and a move of 2 on y
        // starts Alarm, which brackets the trigger for these readings.
        shadowSensorManager.sendSensorEventToListeners(reading(accelerometer, 0f, 0f, 9.8f));
        shadowSensorManager.sendSensorEventToListeners(reading(accelerometer, 1f, 0f, 9.8f));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowSensorManager.sendSensorEventToListeners(reading(accelerometer, 0f, 2f, 9.8f));
        assertEquals(Alarm.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static SensorEvent reading(Sensor sensor, float... values) {
        return SensorEventBuilder.newBuilder(sensor, values).build();
    }

    @Test
    public void alarmRingsUntilTheStopButton() {
        Alarm alarm = Robolectric.buildActivity(Alarm.class).setup().get();
        android.media.MediaPlayer mp = alarm.mp;
        Siren.assertRinging(alarm, mp);
        assertEquals("No alert Message", ((TextView) alarm.findViewById(R.id.textview_alertmessage)).getText().toString());
        // Opening the alarm stops the security service.
        assertEquals(SecurityService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // dispatchKeyEvent returns true, so the volume key is consumed and a toast shows instead.
        assertTrue(alarm.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals("Volume Keys Are Disabled For Security", ShadowToast.getTextOfLatestToast());
        // Back is ignored: the screen stays open and the siren keeps playing.
        alarm.onBackPressed();
        assertFalse(alarm.isFinishing());
        assertTrue(mp.isPlaying());

        alarm.findViewById(R.id.stop).performClick();
        Siren.assertStopped(alarm, mp, MainActivity.class);
        // The activity clears its mp field once stopped, which is why the test kept its own
        // reference to the player.
        assertNull(alarm.mp);
    }

    @Test
    public void recreatingTheAlarmReleasesItsSiren() {
        ActivityController<Alarm> alarm = Robolectric.buildActivity(Alarm.class).setup();
        android.media.MediaPlayer first = alarm.get().mp;
        // recreate destroys the first instance and builds a new one; the old player must reach END
        // while the new instance rings with its own player.
        alarm.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        Siren.assertRinging(alarm.get(), alarm.get().mp);
    }
}
