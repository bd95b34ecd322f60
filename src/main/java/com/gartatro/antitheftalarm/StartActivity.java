package com.gartatro.antitheftalarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The screen the splash opens: its one button goes on to HomeActivity.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    public void start(View view) {
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }
}
