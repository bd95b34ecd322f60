/*
 * Shows the splash layout, counts app launches in the default shared preferences, and after a
 * fixed delay moves on to StartActivity. When an AdMob interstitial has loaded by then, it is
 * shown first. onCreate requests the ad before posting the delayed runnable, which gives the ad
 * that delay to load. The ad's close callback and the no-ad branch both open StartActivity and
 * finish the splash. The Facebook interstitial callbacks have empty bodies.
 */
package com.gartatro.antitheftalarm;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivityMobileAnti extends Activity implements InterstitialAdListener {

	/**
	 * Created during construction on the main thread, so posted runnables run there, where
	 * starting activities and showing ads belong.
	 */
	private Handler handler = new Handler();
	private int timelapsed = 0;
	private Timer timer;
	private TimerTask timerTask;
	String TAG = "hashkey";

	SharedPreferences sp;
	ProgressBar p; 
	/**
	 * Holds the count read before the increment: the first launch reads 0 and stores 1.
	 */
	public static int appOpen;
	SharedPreferences app_Preferences1;
	private int ad_id;

	private InterstitialAd interstitialAd; //admob
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);


		p=findViewById(R.id.progressBar);

		//admob
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				startActivity(new Intent(getApplicationContext(),StartActivity.class));
				finish();
				super.onAdClosed();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}
		});
		requestNewInterstitial();
		//admob


		try {
			app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
			appOpen = app_Preferences1.getInt("appOpen", 0);
			SharedPreferences.Editor e = app_Preferences1.edit();
			e.putInt("appOpen", (appOpen+1));
			// commit writes synchronously. Any exception is swallowed, which leaves appOpen at
			// whatever it held before.
			e.commit(); 
		}

		catch (Exception e) {
		}


		setListener();
	}

	private void setListener() {
		// After 3500 ms, isLoaded() at that moment alone decides the path, so an ad that loads
		// later is never shown here.
		handler.postDelayed(new Runnable() {
			public void run() {
				//admob
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					startActivity(new Intent(SplashActivityMobileAnti.this, StartActivity.class));
					finish();
				}
				// Does nothing unless a Timer was started, because timer is otherwise null.
				stoptimertask();
				//admob
			}
		}, 3500); 
	}

	public void initializeTimerTask() {

		timerTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						timelapsed++;
						if(timelapsed>=3000){
							if (timelapsed == 3000) {
								//admob
								if (interstitialAd.isLoaded()) {
									interstitialAd.show();
								} else {
									startActivity(new Intent(SplashActivityMobileAnti.this, StartActivity.class));
									finish();
								}
								stoptimertask();
								//admob
							}
						}
					}
				});
			}
		};
	}



	public void startTimer() {
		/** set a new Timer */
		timer = new Timer();
		/** initialize the TimerTask's job */
		initializeTimerTask();
		/**
		 * schedule the timer to run immediately, then every 3000ms
		 */
		timer.schedule(timerTask, 0, 3000);
	}

	public void stoptimertask() {
		/** stop the timer, if it's not already null */
		if (timer != null) {
			// cancel() stops further runs, and nulling the field makes repeated calls no-ops.
			timer.cancel();
			timer = null;
		}
	}
	//admob

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		interstitialAd.loadAd(adRequest);
	}



	//facebook

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onError(Ad ad, AdError adError) {

	}

	@Override
	public void onAdLoaded(Ad ad) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	//facebook

	/** A splash left before its delay is over opens nothing afterwards. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	protected void onRestart()
	{
		super.onRestart();
		if (ad_id == 1) {
			startActivity(new Intent(getApplicationContext(),StartActivity.class));
			finish();
		}
	}

}
