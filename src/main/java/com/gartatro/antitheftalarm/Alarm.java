/*
 * Runs the full-screen siren alarm. On creation it sets the "isservicerun" flag, stops
 * SecurityService, loops a siren with the media stream at its maximum, shows the saved "alerty"
 * message and flashes a red and blue light. The alarm is dismissed with the stop button or, when
 * the "setpin" preference is on, by typing the saved PIN and pressing OK. Either way the task's
 * affine activities are finished, MainActivity opens and the player is released. Back and the
 * volume keys are swallowed while the screen shows, and mp and isPlaying are shared by the click
 * handlers and onDestroy so the player is released once.
 */
package com.gartatro.antitheftalarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Alarm extends Activity {

    /**
     * Siren player created in onCreate and set to null once released, so nothing may touch it
     * after a dismissal path or onDestroy has run.
     */
    MediaPlayer mp;
    TextView ALERTMESSAGE;
    private Button OK;
    private ImageView POLICELIGHTS;
    private ImageView STOP;
    private Animation zoomin;
    private EditText DEACTIVATEPIN;
    String storedPin;
    /**
     * True from the moment the siren starts until it is released. Every release path checks it and
     * clears it, so stop, PIN and onDestroy release the player at most once between them,
     * whichever runs first.
     */
    boolean isPlaying;
    Typeface tf;
    /**
     * Passed to MediaPlayer.setVolume for both channels whenever volume-up is pressed.
     */
    private static final int MAX_VOLUME = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        tf=Typeface.createFromAsset(getAssets(), "fonts/Blood Thirst.ttf");
        zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);




        //to know service is running or not

        SharedPreferences spref=getSharedPreferences("servicerun",MODE_PRIVATE);
        // commit() writes the flag synchronously, so it is stored before the rest of onCreate
        // continues.
        SharedPreferences.Editor editor=spref.edit();
        editor.putBoolean("isservicerun",true);
        editor.commit();

        DEACTIVATEPIN =  findViewById(R.id.alarm_edittext);
        OK = findViewById(R.id.alarm_buttonok);
        STOP = findViewById(R.id.stop);
        STOP.startAnimation(zoomin);
        // Gives the keyboard a Done action for the PIN box.
        DEACTIVATEPIN.setImeOptions(EditorInfo.IME_ACTION_DONE);

        //play alarm and stop alaram functuon

        stopService(new Intent(this,SecurityService.class));
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        SharedPreferences sps= getSharedPreferences("one", MODE_PRIVATE);
        // The PIN is read once here, and the OK handler compares against this copy, so a PIN saved
        // after the screen opened is not seen.
        storedPin=sps.getString("pin","zero");


        // The stop button is offered when no PIN is stored or the PIN box is off. The setpin
        // branch below hides it again regardless.
        if (storedPin.equals("zero") || !prefs.getBoolean("setpin", false)){
            STOP.setVisibility(View.VISIBLE);
        }
        else{
            STOP.setVisibility(View.GONE);
        }


        // The siren loops until a dismissal path or onDestroy stops it; without setLooping it
        // would play once and fall silent.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.siren);
        mp.setLooping(true);
        mp.start();
        // Forces the media stream to its maximum every time the alarm opens; flag 0 shows no
        // volume panel.
        AudioManager am =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC,
                am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        isPlaying = true;
        POLICELIGHTS=findViewById(R.id.imageview_police);
        ALERTMESSAGE=findViewById(R.id.textview_alertmessage);
        ALERTMESSAGE.setTypeface(tf);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // When "setpin" is on, the PIN box and OK button replace the stop button, so only a
        // matching PIN ends the alarm.
        boolean spin = sharedPrefs.getBoolean("setpin",false);

        if(spin){
            STOP.setVisibility(View.GONE);
            DEACTIVATEPIN.setVisibility(View.VISIBLE);
            OK.setVisibility(View.VISIBLE);

            OK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String STOPPER = DEACTIVATEPIN.getText().toString();
                    // The keyboard is hidden only for entries of four or more characters, but
                    // shorter ones are still compared below. For example, "12" leaves the keyboard
                    // up and, unless the stored PIN is "12", shows the mismatch toast.
                    if (STOPPER.length() >= 4) {
                        InputMethodManager inputManager =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }


                    if (STOPPER.equals(storedPin)) {

                        // finishAffinity closes this screen and the ones below it in the task that
                        // share its affinity, then MainActivity opens fresh. Finishing is not
                        // immediate, so the player below is stopped before onDestroy runs.
                        Alarm.this.finishAffinity();
                        startActivity(new Intent(Alarm.this, MainActivity.class));
                        if (isPlaying) {
                            try {
                                mp.stop();
                                mp.reset();
                                mp.release();
                                // Clearing mp and isPlaying here keeps onDestroy from stopping and
                                // releasing the player a second time.
                                mp = null;
                                isPlaying = false;

                            } catch (Exception e) {

                                e.printStackTrace();
                            }


                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Password not matched...plz enter correct password",
                                Toast.LENGTH_SHORT).show();


                    }
                }
            });
        }
        // The alert text comes from the "alerty" default preference; when none is saved, the
        // fallback text is shown.
        String settings = sharedPrefs.getString("alerty", "No alert Message");
        ALERTMESSAGE.setText(settings);



        // STOP BUTTON Click

        STOP.setOnClickListener(new View.OnClickListener() {
            // This ends the alarm the same way a correct PIN does, with no check, and the user can
            // reach it only while the button is visible.
            @Override
            public void onClick(View v) {

                finishAffinity();
                startActivity(new Intent(Alarm.this,MainActivity.class));
                if(isPlaying){
                    try {
                        mp.stop();
                        mp.reset();
                        mp.release();
                        mp = null;
                        isPlaying = false;


                    } catch (Exception e) {

                        e.printStackTrace();

                    }



                }



            }
        });

        // Flash the police lights between red and blue

        final AnimationDrawable drawable = new AnimationDrawable();
        // This handler defers start() until after onCreate has returned and the view has joined
        // the window.
        final Handler handler = new Handler();

        // Two opaque frames, red then blue, 250 ms each, make a 500 ms cycle, which is two flashes
        // a second; setOneShot(false) repeats the cycle until the screen closes.
        drawable.addFrame(new ColorDrawable(0xffff0000), 250);
        drawable.addFrame(new ColorDrawable(0xFF0000ff), 250);

        drawable.setOneShot(false);
        POLICELIGHTS.setBackgroundDrawable(drawable);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawable.start();
            }
        },2);




    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Both volume keys are consumed on their down and up events by returning true, so the
        // system volume never changes. The toast appears only on ACTION_DOWN, once per press.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    // Volume-up also sets the player's own left and right volume to MAX_VOLUME.
                    mp.setVolume(MAX_VOLUME, MAX_VOLUME);
                    Toast.makeText(this, "Volume Keys Are Disabled For Security", Toast.LENGTH_SHORT).show();

                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:

                if (action == KeyEvent.ACTION_DOWN) {
                    Toast.makeText(this, "Volume Keys Are Disabled For Security", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                // Every other key goes through normal dispatch.
                return super.dispatchKeyEvent(event);
        }

    }

    /**
     * The empty body swallows Back, so the alarm can only be left through the stop button or a
     * matching PIN.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Attaches a click listener to the PIN box itself rather than to OK, and only once this method
     * is called. It never hides the keyboard.
     */
    public void pintostop() {
        DEACTIVATEPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String STOPPER = DEACTIVATEPIN.getText().toString();

                SharedPreferences sharedPreferences = getSharedPreferences("one", MODE_PRIVATE);
                // The PIN is reread on each click with a null default, and equals(null) is false,
                // so no entry matches until a PIN is saved.
                String pin = sharedPreferences.getString("pin", null);
                if (STOPPER.equals(pin)) {

                    Alarm.this.finishAffinity();
                    startActivity(new Intent(Alarm.this, MainActivity.class));
                    if (isPlaying) {
                        try {
                            mp.stop();
                            mp.reset();
                            mp.release();
                            mp = null;
                            isPlaying = false;

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Password not matched...please Enter correct password",
                            Toast.LENGTH_SHORT).show();


                }

            }
        });


    }

    /**
     * When isPlaying is false, a dismissal path has already released the player and nulled mp, so
     * nothing is done here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A siren still ringing here was not stopped by the user: the screen is being recreated
        // (on rotation, say) and the new one starts its own, so this one is released.
        if (isPlaying) {
            mp.stop();
            mp.release();
            mp = null;
            isPlaying = false;
        }
    }
}
