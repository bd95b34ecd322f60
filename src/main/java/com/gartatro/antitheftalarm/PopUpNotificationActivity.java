/*
 * Renders an alert from static fields that BatteryStatusService fills in before it launches this
 * screen, so the popup must open only after they are set. Sound and vibration each fire once at
 * creation for 500 ms. The tone generator is kept in a field only so that onDestroy can release
 * it.
 */
package com.gartatro.antitheftalarm;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The battery alert popup. It shows what BatteryStatusService set for the last alert, beeps and
 * vibrates as the saved switches say, and its button releases the screen lock and closes it.
 */
public class PopUpNotificationActivity extends Activity {
    private ToneGenerator toneGenerator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_up_notification);

        TextView head = findViewById(R.id.popup_head);
        // The same static colour tints the heading for whichever alert set it.
        head.setText(BatteryStatusService.head_text);
        head.setTextColor(BatteryStatusService.color);
        ((TextView) findViewById(R.id.popup_content)).setText(BatteryStatusService.content_text);
        ((ImageView) findViewById(R.id.popup_battery)).setImageResource(BatteryStatusService.battery_img);
        ImageView action = findViewById(R.id.popup_action);
        action.setImageResource(BatteryStatusService.action_button_image);

        // isBothVibBeep turns on both signals, so each check ORs it with its own switch. With none
        // of the three set, the popup is silent.
        if (BatteryStatusService.isBeepsound || BatteryStatusService.isBothVibBeep) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 500);
        }
        if (BatteryStatusService.isVibration || BatteryStatusService.isBothVibBeep) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
        }

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock may be null, or already released by the service when a newer alert
                // replaced it, so both are checked before release.
                if (BatteryStatusService.screenLock != null && BatteryStatusService.screenLock.isHeld()) {
                    BatteryStatusService.screenLock.release();
                }
                // Finishing closes only the popup; the alert settings in BatteryStatusService stay
                // as they were.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when neither beep switch was on at creation.
        if (toneGenerator != null) {
            toneGenerator.release();
        }
    }
}
