/*
 * Shows the theft alarm switch, taking its starting state from the saved MY_ENABLE flag rather
 * than from a static field, so it survives a process restart. Toggling it starts or stops
 * SecurityService, which writes that flag itself.
 */
package com.gartatro.antitheftalarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * The theft-alarm screen. Its switch shows whether the alarm is armed (MY_ENABLE, which
 * SecurityService keeps) and starts or stops SecurityService.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Switch theftAlarmSwitch = findViewById(R.id.theftAlarmSwitch);
        // Set before the listener is attached, so showing the saved state starts or stops nothing.
        // A missing key reads as disarmed.
        theftAlarmSwitch.setChecked(getSharedPreferences(CommonValues.MY_PREF, MODE_PRIVATE)
                .getBoolean(CommonValues.MY_ENABLE, false));
        theftAlarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent service = new Intent(getApplicationContext(), SecurityService.class);
                if (isChecked) {
                    startService(service);
                } else {
                    stopService(service);
                }
            }
        });
    }
}
