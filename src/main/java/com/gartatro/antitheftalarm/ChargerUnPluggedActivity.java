/*
 * Shows the charger alarm switch and keeps it in step with a static flag that lives only as long
 * as the process. Toggling the switch sets the flag first and then starts or stops
 * SecurityServiceBattery.
 */
package com.gartatro.antitheftalarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * The charger-alarm screen. Its switch arms the alarm (isBatteryUnplugged, which
 * BatteryUnPluggedBroadCast reads) and starts or stops SecurityServiceBattery.
 */
public class ChargerUnPluggedActivity extends Activity {
    /**
     * Not saved anywhere, so a new process starts disarmed. SecurityServiceBattery's onDestroy
     * sets it back to false.
     */
    public static boolean isBatteryUnplugged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charger_unplugged);

        Switch chargerAlarmSwitch = findViewById(R.id.chargerAlarmSwitch);
        // Set before the listener is attached, so showing the current state neither starts nor
        // stops the service.
        chargerAlarmSwitch.setChecked(isBatteryUnplugged);
        chargerAlarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag changes even when the service call that follows has no effect.
                isBatteryUnplugged = isChecked;
                Intent service = new Intent(getApplicationContext(), SecurityServiceBattery.class);
                if (isChecked) {
                    startService(service);
                } else {
                    stopService(service);
                }
            }
        });
    }
}
