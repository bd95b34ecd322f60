/*
 * Robolectric tests for the settings screen, the PIN setup screen and the PIN gate on the two
 * alarm screens. The gate reads two stores: default shared preferences hold the "setpin" checkbox,
 * and the private file "one" holds the saved "pin", so tests that turn the gate on write both. The
 * helpers stopsOnlyWithThePin and stopsWithTheStopButton hold the checks shared by Alarm and
 * AlarmBattery, and both end in Siren.assertStopped. setUp registers the siren sound before each
 * test so the alarm screens can play it.
 */
package com.gartatro.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsPinTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test gets a fresh application, so this file starts empty; it must name the same file
     * the PIN screen writes to.
     */
    private final SharedPreferences pins = app.getSharedPreferences("one", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        // Without this, ShadowMediaPlayer has no media info for the siren resource, and the alarm
        // screens could not play it.
        Siren.register();
    }

    /**
     * Returns the class name of the next activity started from the given one and consumes that
     * intent; if nothing was started, getNextStartedActivity gives null and this throws a
     * NullPointerException.
     */
    private String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsSetThePinBoxAndTheAlarmMessageAndLeadHome() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Climbs three parents from the list view to the group whose first child is taken to be
        // the toolbar; a change in the settings layout's nesting breaks this cast.
        ViewGroup root = (ViewGroup) settings.getListView().getParent().getParent().getParent();
        Toolbar toolbar = (Toolbar) root.getChildAt(0);

        // Item 0 is the "setpin" checkbox: checking it opens the PIN screen, and unchecking it
        // stores false and opens nothing.
        shadowOf(settings.getListView()).performItemClick(0);
        assertTrue(((CheckBoxPreference) settings.findPreference("setpin")).isChecked());
        assertEquals(SecurityPin.class.getName(), next(settings));
        shadowOf(settings.getListView()).performItemClick(0);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("setpin", true));
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Item 1 is the "alerty" text preference. The dialog's positive button saves the edited
        // text, and idling the looper lets that finish before a new Alarm reads the message.
        shadowOf(settings.getListView()).performItemClick(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditTextPreference) settings.findPreference("alerty")).getEditText().setText("Put me down!");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Alarm alarm = Robolectric.buildActivity(Alarm.class).setup().get();
        assertEquals("Put me down!", ((TextView) alarm.findViewById(R.id.textview_alertmessage)).getText().toString());

        // Clicks every ImageButton in the toolbar, which reaches its navigation button; that must
        // open home and finish settings.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(HomeActivity.class.getName(), next(settings));
        assertTrue(settings.isFinishing());
        Activity settingsAgain = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The back key also starts home rather than only closing the screen.
        settingsAgain.onBackPressed();
        assertEquals(HomeActivity.class.getName(), next(settingsAgain));
    }

    @Test
    public void securityPinSavesANonEmptyPin() {
        SecurityPin securityPin = Robolectric.buildActivity(SecurityPin.class).setup().get();
        // With the field empty, the screen shows a toast, stores nothing and stays open.
        securityPin.findViewById(R.id.savePinButton).performClick();
        assertEquals("Please enter a PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(pins.contains("pin"));
        assertFalse(securityPin.isFinishing());

        ((EditText) securityPin.findViewById(R.id.pin_edittext)).setText("1234");
        securityPin.findViewById(R.id.savePinButton).performClick();
        assertEquals("1234", pins.getString("pin", null));
        assertTrue(securityPin.isFinishing());
    }

    @Test
    public void withThePinSetOnlyThePinStopsEitherAlarm() {
        // The gate needs both the "setpin" flag in default preferences and a stored pin in "one".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("setpin", true).commit();
        pins.edit().putString("pin", "1234").commit();
        Alarm alarm = Robolectric.buildActivity(Alarm.class).setup().get();
        stopsOnlyWithThePin(alarm, alarm.mp, MainActivity.class);
        AlarmBattery alarmBattery = Robolectric.buildActivity(AlarmBattery.class).setup().get();
        stopsOnlyWithThePin(alarmBattery, alarmBattery.mp, ChargerUnPluggedActivity.class);
    }

    @Test
    public void withThePinBoxOffTheStopButtonEndsEitherAlarm() {
        // "setpin" is not written here, so the gate stays off even though a pin is stored.
        pins.edit().putString("pin", "1234").commit();
        Alarm alarm = Robolectric.buildActivity(Alarm.class).setup().get();
        stopsWithTheStopButton(alarm, alarm.mp, MainActivity.class);
        AlarmBattery alarmBattery = Robolectric.buildActivity(AlarmBattery.class).setup().get();
        stopsWithTheStopButton(alarmBattery, alarmBattery.mp, ChargerUnPluggedActivity.class);
    }

    private void stopsWithTheStopButton(Activity alarm, MediaPlayer mp, Class<?> next) {
        View stop = alarm.findViewById(R.id.stop);
        assertEquals(View.VISIBLE, stop.getVisibility());
        stop.performClick();
        Siren.assertStopped(alarm, mp, next);
    }

    private void stopsOnlyWithThePin(Activity alarm, MediaPlayer mp, Class<?> next) {
        // With the gate on, the stop button is not visible, and the PIN field and OK button are
        // shown instead.
        assertNotEquals(View.VISIBLE, alarm.findViewById(R.id.stop).getVisibility());
        EditText pin = alarm.findViewById(R.id.alarm_edittext);
        View ok = alarm.findViewById(R.id.alarm_buttonok);
        assertEquals(View.VISIBLE, pin.getVisibility());
        assertEquals(View.VISIBLE, ok.getVisibility());
        // Makes the activity report the PIN field as its current focus when OK is clicked.
        shadowOf(alarm).setCurrentFocus(pin);

        // A wrong PIN, 4321 against the stored 1234, shows a toast and leaves the siren playing
        // and the screen open.
        pin.setText("4321");
        ok.performClick();
        assertEquals("Password not matched...plz enter correct password", ShadowToast.getTextOfLatestToast());
        assertTrue(mp.isPlaying());
        assertFalse(alarm.isFinishing());

        pin.setText("1234");
        ok.performClick();
        Siren.assertStopped(alarm, mp, next);
    }
}
