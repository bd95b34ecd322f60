/*
 * Robolectric tests for the app's entry path and its hub screen. The first test resolves the
 * launcher intent, starts the splash screen and checks the launch counter it keeps. It then
 * advances the main looper to find when the splash hands off to the start screen, and clicks
 * through to the home screen. The second test clicks each hub button and checks which screen it
 * opens.
 */
package com.gartatro.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashCountsLaunchesThenOpensStartWhichOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivityMobileAnti.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivityMobileAnti> splash =
                Robolectric.buildActivity(SplashActivityMobileAnti.class, launch).setup();
        // Setup of the splash screen raises the "appOpen" count in default preferences, which
        // start empty in each test, so one launch reads 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(splash.get()).getInt("appOpen", 0));

        // Idling 3400 ms and then 100 ms more brackets the hand-off: nothing has started at 3400
        // ms, but the start screen has by 3500 ms.
        ShadowLooper.idleMainLooper(3400, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent start = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // A second launch without an intent still counts, taking "appOpen" from 1 to 2.
        Robolectric.buildActivity(SplashActivityMobileAnti.class).setup();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(splash.get()).getInt("appOpen", 0));

        StartActivity startActivity = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        startActivity.findViewById(R.id.startButton).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(startActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hubButtonsOpenEachScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Parallel arrays: index i pairs a button with the screen it must open, so both keep the
        // same order and length.
        int[] buttons = {R.id.theftAlarmButton, R.id.chargerAlarmButton, R.id.batteryStatusButton, R.id.settingsButton, R.id.galleryButton};
        Class<?>[] screens = {MainActivity.class, ChargerUnPluggedActivity.class, BatteryStatusAlerts.class, SettingsActivity.class, ViewActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes the intent it returns, so each pass sees only the
            // start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
