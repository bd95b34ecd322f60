/*
 * Robolectric tests of the battery status screen, its option switches, BatteryStatusService and
 * the popup, driven by synthetic ACTION_BATTERY_CHANGED broadcasts. The helpers send a broadcast,
 * drain the main looper so the registered receivers run, and then read which activity was started.
 * Alert switches are written straight into the "MyPref" file before the service is built, and
 * later tests check the static fields the service leaves behind.
 */
package com.gartatro.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToneGenerator;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file the option switches save to. Tests set alert switches here directly instead of
     * going through the options screen.
     */
    private final SharedPreferences pref = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        // The app comes to these screens through the hub, which loads the shared interstitial.
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /**
     * Sends a reading that carries only the level extra. Returns the next activity started, which
     * is null when the reading raised no alert.
     */
    private Intent battery(int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level);
        app.sendBroadcast(intent);
        // Without idling, the broadcast would still be queued and no receiver would have run.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Returns the text as a String so assertEquals compares it with string literals.
     */
    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Throws if nothing was started, so it is used only where a start is expected.
     */
    private String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void statusScreenShowsTheBatteryAndLeadsOn() {
        BatteryStatusAlerts alerts = Robolectric.buildActivity(BatteryStatusAlerts.class).setup().get();
        // Plugged value 2 is BATTERY_PLUGGED_USB and status 2 is BATTERY_STATUS_CHARGING, which
        // give "USB" and "Charging" below.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 55)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 2)
                .putExtra(BatteryManager.EXTRA_STATUS, 2)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4000));
        ShadowLooper.idleMainLooper();
        assertEquals("Good", text(alerts, R.id.battery_condition));
        // EXTRA_TEMPERATURE is in tenths of a degree, so 315 gives 31 °C. 87 °F matches 31 × 9 / 5
        // + 32 = 87.8, cut down to a whole number.
        assertEquals("31 °C / 87 °F", text(alerts, R.id.battery_temperature));
        assertEquals("USB", text(alerts, R.id.battery_power_source));
        assertEquals("Charging", text(alerts, R.id.battery_charging_status));
        assertEquals("Li-ion", text(alerts, R.id.battery_type));
        assertEquals("4000MV", text(alerts, R.id.voltage_battery));

        // The status dialog appears only after the looper has advanced, and 1500 ms covers that
        // delay.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Current Battery Status", ((TextView) dialog.findViewById(R.id.servicestate)).getText().toString());
        dialog.findViewById(R.id.continue_action).performClick();
        assertFalse(dialog.isShowing());

        // Each of three taps in a row must still start the options screen, whatever the
        // interstitial tap counter holds.
        for (int tap = 0; tap < 3; tap++) {
            alerts.findViewById(R.id.alertOptionsButton).performClick();
            assertEquals(BatteryStatusAlertsOption.class.getName(), next(alerts));
        }
        alerts.onBackPressed();
        assertEquals(HomeActivity.class.getName(), next(alerts));
        alerts.findViewById(R.id.backButton).performClick();
        assertEquals(HomeActivity.class.getName(), next(alerts));
    }

    @Test
    public void ringIsRedUpToTenBlueAboveAndGreenWhenFull() throws Exception {
        BatteryStatusAlerts alerts = Robolectric.buildActivity(BatteryStatusAlerts.class).setup().get();
        // The ring's colour is read from its private field through reflection.
        Field color = io.netopen.hotbitmapgg.library.view.RingProgressBar.class.getDeclaredField("ringProgressColor");
        color.setAccessible(true);
        Object ring = alerts.findViewById(R.id.progress_bar_2);
        // 10 and 11 sit on either side of the red/blue boundary, and 100 is full.
        int[] levels = {10, 11, 100};
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN};
        for (int i = 0; i < levels.length; i++) {
            battery(levels[i]);
            assertEquals(colors[i], color.getInt(ring));
        }
    }

    @Test
    public void optionSwitchesSaveTheirKeysAndRunTheService() {
        // The two arrays are parallel: switch i saves under keys[i].
        int[] ids = {R.id.lowbatterySwitch, R.id.batteryFullSwitch, R.id.beepSoundSwitch, R.id.vibrationSwitch, R.id.beepNvibrationSwitch};
        String[] keys = {"lowbattery", "fullcharge", "beepsound", "vibration", "beepvib"};
        BatteryStatusAlertsOption option = Robolectric.buildActivity(BatteryStatusAlertsOption.class).setup().get();
        for (int i = 0; i < ids.length; i++) {
            ((Switch) option.findViewById(ids[i])).setChecked(true);
            assertTrue(keys[i], pref.getBoolean(keys[i], false));
            // Every switch turned on starts the service again, and the shadow records each start.
            assertEquals(BatteryStatusService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
        BatteryStatusAlertsOption reopened = Robolectric.buildActivity(BatteryStatusAlertsOption.class).setup().get();
        for (int i = 0; i < ids.length; i++) {
            Switch aSwitch = reopened.findViewById(ids[i]);
            assertTrue(keys[i], aSwitch.isChecked());
            // Switches are turned off in list order. At i = 0 the full charge alert is still on,
            // so nothing stops. From i = 1 both alert switches are off, and each further change
            // stops the service.
            aSwitch.setChecked(false);
            assertFalse(keys[i], pref.getBoolean(keys[i], true));
            Intent stopped = shadowOf(app).getNextStoppedService();
            if (i == 0) {
                // The full charge alert is still on, so the service keeps running.
                assertNull(stopped);
            } else {
                assertEquals(keys[i], BatteryStatusService.class.getName(), stopped.getComponent().getClassName());
            }
        }
    }

    @Test
    public void theResentReadingKeepsItsLevelAndIsNotResentAgain() {
        pref.edit().putBoolean("lowbattery", true).commit();
        Robolectric.buildService(BatteryStatusService.class).create().startCommand(0, 1);
        // At 100 % with only the low battery alert on, no popup opens. An alarm to resend the
        // reading is still scheduled, and it is fired by hand below.
        assertNull(battery(100));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        // The resent reading must keep the level 100 rather than fall to a default, start nothing,
        // and schedule no further alarm.
        assertEquals(100, BatteryStatusService.level);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void eachLowBatteryAlertReleasesTheScreenLockItReplaces() {
        pref.edit().putBoolean("lowbattery", true).commit();
        Robolectric.buildService(BatteryStatusService.class).create().startCommand(0, 1);
        // The second 5 % alert takes a new screen lock and must release the one still held from
        // the first.
        battery(5);
        PowerManager.WakeLock first = BatteryStatusService.screenLock;
        battery(5);
        assertFalse(first.isHeld());
        assertTrue(BatteryStatusService.screenLock.isHeld());
    }

    @Test
    public void alertsOpenThePopupAsTheSwitchesSay() {
        pref.edit().putBoolean("lowbattery", true).putBoolean("fullcharge", true).putBoolean("beepsound", true).commit();
        Robolectric.buildService(BatteryStatusService.class).create().startCommand(0, 1);
        // 50 % raises neither alert.
        assertNull(battery(50));

        assertEquals(PopUpNotificationActivity.class.getName(), battery(5).getComponent().getClassName());
        assertEquals("Low Battery Warning", BatteryStatusService.head_text);
        assertTrue(BatteryStatusService.isBeepsound);
        assertFalse(BatteryStatusService.isVibration);

        // The switches are read again on each reading, so changing the file mid-run changes the
        // signals of the next alert.
        pref.edit().putBoolean("beepsound", false).putBoolean("vibration", true).commit();
        // The full charge popup starts only after a delay, so nothing opens at once. A second of
        // looper time brings it.
        assertNull(battery(100));
        assertEquals("Battery Fully Charged", BatteryStatusService.head_text);
        assertFalse(BatteryStatusService.isBeepsound);
        assertTrue(BatteryStatusService.isVibration);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(PopUpNotificationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popupShowsTheAlertSignalsAndReleasesTheScreenLock() {
        pref.edit().putBoolean("lowbattery", true).putBoolean("beepvib", true).commit();
        Robolectric.buildService(BatteryStatusService.class).create().startCommand(0, 1);
        // Built from the intent the service started, so it shows the fields set for this 5 %
        // alert.
        PopUpNotificationActivity popup = Robolectric.buildActivity(PopUpNotificationActivity.class, battery(5)).setup().get();
        assertEquals("Low Battery Warning", text(popup, R.id.popup_head));
        assertEquals("Your devicce battery level 10%", text(popup, R.id.popup_content));
        // beepvib alone turns on both the tone and the vibration.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(BatteryStatusService.screenLock.isHeld());

        // Tapping the action must finish the popup and release the lock the alert took.
        popup.findViewById(R.id.popup_action).performClick();
        assertTrue(popup.isFinishing());
        assertFalse(BatteryStatusService.screenLock.isHeld());
    }
}
