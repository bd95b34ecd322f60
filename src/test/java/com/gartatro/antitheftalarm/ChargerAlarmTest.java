/*
 * Robolectric tests of the charger alarm: the switch screen, SecurityServiceBattery with its power
 * receiver, and AlarmBattery with its siren. Because Robolectric only records startService and
 * stopService, the tests build the service by hand and read the recorded intents to check what the
 * screens asked for. Siren.register runs before each test, and Siren's assertions check the
 * ringing and stopped states.
 */
package com.gartatro.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ChargerAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The flag is static, so it is reset here and each test starts disarmed.
        ChargerUnPluggedActivity.isBatteryUnplugged = false;
        Siren.register();
    }

    /**
     * Builds a fresh screen on each call, so the switch shows the flag as it is at that moment.
     */
    private Switch chargerAlarmSwitch() {
        return Robolectric.buildActivity(ChargerUnPluggedActivity.class).setup().get().findViewById(R.id.chargerAlarmSwitch);
    }

    /**
     * Sends a power broadcast and drains the looper so the receiver runs. Returns the activity it
     * started, or null.
     */
    private Intent power(String action) {
        app.sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void armedAlarmRingsWhenTheChargerIsPulledOut() {
        Switch chargerAlarmSwitch = chargerAlarmSwitch();
        chargerAlarmSwitch.setChecked(true);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SecurityServiceBattery.class.getName(), started.getComponent().getClassName());
        // The service is created from the recorded intent, since the switch's startService call
        // only records it.
        Robolectric.buildService(SecurityServiceBattery.class, started).create().startCommand(0, 1);
        assertTrue(chargerAlarmSwitch().isChecked());

        // Connecting the charger rings nothing; only a disconnect opens AlarmBattery.
        assertNull(power(Intent.ACTION_POWER_CONNECTED));
        Intent alarm = power(Intent.ACTION_POWER_DISCONNECTED);
        assertEquals(AlarmBattery.class.getName(), alarm.getComponent().getClassName());
        AlarmBattery alarmBattery = Robolectric.buildActivity(AlarmBattery.class, alarm).setup().get();
        Siren.assertRinging(alarmBattery, alarmBattery.mp);

        // Disarmed from the screen, a disconnect rings nothing.
        chargerAlarmSwitch.setChecked(false);
        assertEquals(SecurityServiceBattery.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The service built above was never destroyed, so its receiver still hears this broadcast.
        // It is the cleared flag that keeps the alarm silent.
        assertNull(power(Intent.ACTION_POWER_DISCONNECTED));
    }

    @Test
    public void stopButtonEndsTheAlarmAndLeavesItDisarmed() {
        chargerAlarmSwitch().setChecked(true);
        ServiceController<SecurityServiceBattery> service = Robolectric.buildService(SecurityServiceBattery.class).create().startCommand(0, 1);
        AlarmBattery alarm = Robolectric.buildActivity(AlarmBattery.class).setup().get();
        MediaPlayer mp = alarm.mp;
        // AlarmBattery stops the service as it opens. The test then destroys the controller itself
        // so that onDestroy clears the flag, as the system would.
        assertEquals(SecurityServiceBattery.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();

        alarm.findViewById(R.id.stop).performClick();
        Siren.assertStopped(alarm, mp, ChargerUnPluggedActivity.class);
        // The screen is rebuilt after the stop, so its unchecked switch proves the flag was
        // cleared.
        assertFalse(chargerAlarmSwitch().isChecked());
    }

    @Test
    public void theResentDisconnectIsNotResentAgain() {
        chargerAlarmSwitch().setChecked(true);
        Robolectric.buildService(SecurityServiceBattery.class).create().startCommand(0, 1);
        // The disconnect also schedules an alarm that resends it. Firing that alarm once must not
        // schedule another.
        assertEquals(AlarmBattery.class.getName(), power(Intent.ACTION_POWER_DISCONNECTED).getComponent().getClassName());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void recreatingTheAlarmReleasesItsSiren() {
        // recreate destroys the first instance, so its player must reach END, and the new instance
        // must ring with a player of its own.
        ActivityController<AlarmBattery> alarm = Robolectric.buildActivity(AlarmBattery.class).setup();
        MediaPlayer first = alarm.get().mp;
        alarm.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        Siren.assertRinging(alarm.get(), alarm.get().mp);
    }
}
