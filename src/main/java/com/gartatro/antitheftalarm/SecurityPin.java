package com.gartatro.antitheftalarm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sets the PIN that stops the alarms: it is saved under "pin" in the "one" file, where Alarm and
 * AlarmBattery read it.
 */
public class SecurityPin extends Activity {
    private EditText pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_pin);
        pin = findViewById(R.id.pin_edittext);
    }

    public void savePin(View view) {
        String newPin = pin.getText().toString();
        if (newPin.isEmpty()) {
            Toast.makeText(this, "Please enter a PIN", Toast.LENGTH_SHORT).show();
            return;
        }
        getSharedPreferences("one", MODE_PRIVATE).edit().putString("pin", newPin).commit();
        finish();
    }
}
