/*
 * Shows the device's current battery state on one screen and routes the user to the options or
 * home screen, often through an interstitial ad. A battery-changed receiver registered in onCreate
 * on the application context fills the text views and passes the charge level through a Handler to
 * a ring progress bar; onDestroy unregisters it. At creation a Google native app-install ad is
 * requested, and if it fails to load a Facebook native ad is loaded in its place. Navigation tries
 * this screen's own interstitial first, then the shared one in InterstitialUtils, then opens the
 * target directly, with ad_id telling the close handler which screen to open.
 */
package com.gartatro.antitheftalarm;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.util.ArrayList;
import java.util.List;

public class BatteryStatusAlerts extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Application context used both to register and to unregister the battery receiver; it stays
     * null until onCreate assigns it, which onDestroy relies on.
     */
    Context context;
    TextView batterycondition;
    TextView batterytemperature;
    TextView powersource;
    TextView chargingstatus;
    TextView batterytype;
    TextView batteryvoltage;
    /**
     * Ring that shows the charge level; the receiver's color thresholds and the Handler's progress
     * value both act on it.
     */
    private RingProgressBar mRingProgressBar2;
    private int progress = 0;
    private InterstitialAd interstitialAd;
    private Dialog ad_dialog;
    /**
     * Last charge level read from a battery broadcast, defaulting to 0 when the extra is absent;
     * it is also sent as the Handler message code.
     */
    int level;
    /**
     * onRestart compares this against 1 to decide whether to reopen the options screen.
     */
    private int ad_fid;
    /**
     * Set just before this screen's interstitial is shown, 1 for the options screen and 100 for
     * home; the close listener reads it to pick where to go, and it keeps its last value between
     * shows.
     */
    private int ad_id;

    /**
     * The battery level travels in the message's what field, so a broadcast with level 57 sets the
     * ring to 57; built during field setup, the Handler binds to the looper of the thread
     * constructing the activity.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            progress = msg.what;
            mRingProgressBar2.setProgress(progress);
            // A new completion listener with an empty body is set on every message, so reaching
            // full progress triggers nothing.
            mRingProgressBar2.setOnProgressListener(new RingProgressBar.OnProgressListener() {

                @Override
                public void progressToComplete() {
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued level messages keeps a pending update from touching the ring after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // context is null only if onCreate never reached the registration, and in that case there
        // is nothing to unregister.
        if (context != null) {
            context.unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_status_alerts);

        // The native ad request starts before the views are looked up; its callbacks find their
        // own containers when an ad arrives.
        showadmob();

        batterycondition = findViewById(R.id.battery_condition);
        batterytemperature = findViewById(R.id.battery_temperature);
        powersource = findViewById(R.id.battery_power_source);
        chargingstatus = findViewById(R.id.battery_charging_status);
        batterytype = findViewById(R.id.battery_type);
        batteryvoltage = findViewById(R.id.voltage_battery);
        mRingProgressBar2 = findViewById(R.id.progress_bar_2);


        // The application context is used so the same object registers here and unregisters in
        // onDestroy.
        context = getApplicationContext();

        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Battery-changed is a sticky broadcast, so the receiver gets the current state right
        // after registering; the views must already be found because onReceive writes straight
        // into them.
        context.registerReceiver(mBroadcastReceiver, iFilter);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        // Closing the ad opens a screen only for ad_id 1 or 100; any other value, such as 0 after
        // the dialog's button shows the ad, leaves the user on this screen.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(ad_id == 1) {
                    Intent o = new Intent(getApplicationContext(), BatteryStatusAlertsOption.class);
                    startActivity(o);
                }
                if(ad_id == 100) {
                    Intent next = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(next);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        // Loading starts now so that isLoaded can be true by the time the dialog button or a
        // navigation tap checks it.
        requestNewInterstitial();

        View DialogView = LayoutInflater.from(BatteryStatusAlerts.this).inflate(R.layout.address_dialog, null);
        ad_dialog = new Dialog(BatteryStatusAlerts.this, R.style.Theme_Dialog);
        ad_dialog.setContentView(DialogView);
        // With both outside touches and back cancellation disabled, the continue button is the
        // only way to close the dialog.
        ad_dialog.setCanceledOnTouchOutside(false);
        ad_dialog.setCancelable(false);

        TextView detail = ad_dialog.findViewById(R.id.servicestate);
        detail.setText("Current Battery Status");

        Button button_continue = ad_dialog.findViewById(R.id.continue_action);
        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad_dialog.dismiss();
                // When no ad has loaded yet, the button only dismisses the dialog.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });

        // The dialog appears 1500 ms after creation, posted to the main thread's looper.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Show the dialog once the delay is over
                ad_dialog.show();
            }
        }, 1500);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * HomeActivity.ad_count is shared across screens and grows on every tap; an ad is tried only
     * when count mod 3 is 1, so counts 1, 4, 7 try an ad while 2, 3, 5, 6 go straight to the
     * options screen.
     */
    public void batteryStatusAlertsOption(View view) {
        HomeActivity.ad_count++;
        if(HomeActivity.ad_count%3 == 1) {
            if (interstitialAd.isLoaded()) {
                ad_id = 1;
                interstitialAd.show();
            } else if(InterstitialUtils.getSharedInstance().interstitialAd.isLoaded()) {
                InterstitialUtils.getSharedInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(getApplicationContext(), BatteryStatusAlertsOption.class);
                        startActivity(intent);
                    }
                });
            } else {
                Intent intent = new Intent(getApplicationContext(), BatteryStatusAlertsOption.class);
                startActivity(intent);
            }
        }
        else
        {
            Intent intent = new Intent(getApplicationContext(), BatteryStatusAlertsOption.class);
            startActivity(intent);
        }

    }

    /**
     * Loads a Facebook native ad into native_ad_container; showadmob calls it only when the Google
     * native request fails.
     */
    private void showNativeAd()
    {
        final NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("facebook_error", "MainActivity onError: "+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks that belong to a different ad object.
                if(nativeAd == null || nativeAd != ad)
                    return;
                // Clears any earlier view registration before this ad is bound to a new card.
                nativeAd.unregisterView();
                LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
                CardView adView = (CardView) LayoutInflater.from(BatteryStatusAlerts.this).inflate(R.layout.fb_ad_unitnew, nativeAdContainer, false);
                // Each successful load appends a new card, since the container is not cleared
                // first.
                nativeAdContainer.addView(adView);
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container1);
                AdChoicesView adChoicesView = new AdChoicesView(BatteryStatusAlerts.this, nativeAd, true);
                // Index 0 puts the AdChoices badge ahead of anything already in its container.
                adChoicesContainer.addView(adChoicesView, 0);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // The button is hidden with INVISIBLE rather than GONE, so the card keeps its
                // layout space when the ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Only the title and the call to action are clickable.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and button are passed as clickable views, while the media and
                // icon views are registered for rendering.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia,nativeAdIcon, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeAd.loadAd();
    }

    /**
     * Initializes the Google ads SDK and requests a native ad of the app-install format only,
     * falling back to Facebook on failure.
     */
    public void showadmob()
    {
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_1));

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install_admobnative, null);
                populateAppInstallAdView(appInstallAd, adView);
                // Old children are removed so a newly loaded ad replaces the previous one instead
                // of stacking.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the Facebook native ad.
                showNativeAd();
            }
        }).build();

        // Loading is asynchronous; exactly one of the listeners above handles the outcome.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each asset view has to be registered on the ad view before it is filled and before
     * setNativeAd binds the ad.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adViewN) {
        // The video controller decides below whether the media view or the plain image view is
        // used.
        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adViewN.setHeadlineView(adViewN.findViewById(R.id.appinstall_headline));
        adViewN.setBodyView(adViewN.findViewById(R.id.appinstall_body));
        adViewN.setCallToActionView(adViewN.findViewById(R.id.appinstall_call_to_action));
        adViewN.setIconView(adViewN.findViewById(R.id.appinstall_app_icon));
        adViewN.setPriceView(adViewN.findViewById(R.id.appinstall_price));
        adViewN.setStarRatingView(adViewN.findViewById(R.id.appinstall_stars));
        adViewN.setStoreView(adViewN.findViewById(R.id.appinstall_store));

        ((TextView) adViewN.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adViewN.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adViewN.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adViewN.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());


        com.google.android.gms.ads.formats.MediaView mediaView = adViewN.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adViewN.findViewById(R.id.appinstall_image);
        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAppInstallAd has a video asset.
        if (vc.hasVideoContent()) {
            adViewN.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adViewN.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List <com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());

        }

        // Price, store and rating are optional; a null value hides the view with INVISIBLE so the
        // layout keeps its spacing.
        if (nativeAppInstallAd.getPrice() == null) {
            adViewN.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adViewN.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adViewN.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adViewN.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adViewN.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adViewN.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adViewN.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adViewN.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adViewN.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adViewN.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Fills an already registered content-ad view: headline, body, call to action and advertiser
     * always, the first image only if the list is not empty, and the logo only when present.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adViewN) {
        ((TextView) adViewN.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adViewN.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adViewN.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adViewN.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

        // An empty image list leaves the image view unchanged.
        if (images.size() > 0) {
            ((ImageView) adViewN.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            adViewN.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adViewN.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adViewN.getLogoView().setVisibility(View.VISIBLE);
        }

        // Binding comes last, after every asset view holds its value.
        adViewN.setNativeAd(nativeContentAd);

    }

    /**
     * Coming back to this screen reopens the options screen only when ad_fid is 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(ad_fid == 1)
        {
            Intent o = new Intent(getApplicationContext(),BatteryStatusAlertsOption.class);
            startActivity(o);
        }
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Facebook interstitial errors are only logged under the facebook_error tag; no navigation
     * follows.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("facebook_error","onError: "+adError.getErrorMessage());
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

    /**
     * Back opens the home screen without calling super, so this activity is not finished and stays
     * on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent next = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(next);
    }


    /**
     * Uses the same three-step order as the options button, but without the ad_count throttle, so
     * an ad is tried on every tap.
     */
    public void  batteryStatusBackButton(View view) {
        if (interstitialAd.isLoaded()) {
            ad_id = 100;
            interstitialAd.show();
        } else if(InterstitialUtils.getSharedInstance().interstitialAd.isLoaded()) {
            InterstitialUtils.getSharedInstance().showInterstitialAd(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Turns each battery-changed intent into display text; the String and int defaults below are
     * what appear when an extra is missing or holds an unlisted value.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context ctxt, Intent intent) {

            String battery_condition = "";
            int temperature_c;
            int temperature_f;
            String power_source = "Unplugged";
            String charging_status = "";
            // The level is shown as it is, with no division by EXTRA_SCALE, so the ring assumes a
            // 0 to 100 scale.
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Red up to 10, blue from 11 to 90, green at 100. Levels 91 to 99 match none of them
            // and keep whatever color the ring already had.
            if (level<=10){mRingProgressBar2.setRingProgressColor(Color.RED);}if (level<=90&&level>10){mRingProgressBar2.setRingProgressColor(Color.BLUE);}if (level==100){mRingProgressBar2.setRingProgressColor(Color.GREEN);}
            // Health values not listed below leave the condition text empty.
            int health
                    = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

            if (health == BatteryManager.BATTERY_HEALTH_COLD)
                battery_condition = "Cold";
            if (health == BatteryManager.BATTERY_HEALTH_DEAD)
                battery_condition = "Dead";
            if (health == BatteryManager.BATTERY_HEALTH_GOOD)
                battery_condition = "Good";
            if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT)
                battery_condition = "Over Heat";
            if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE)
                battery_condition = "Over Voltage";
            if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN)
                battery_condition = "Unknown";
            if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE)
                battery_condition = "Unspecified failure";

            // The extra is in tenths of a degree Celsius and integer division truncates: 315 gives
            // 31 °C, then 1.8 × 31 + 32 = 87.8, which the int cast makes 87 °F.
            temperature_c = (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10);
            temperature_f= (int) (1.8*temperature_c+32);
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            // A value of 0, or a missing extra (-1), keeps the "Unplugged" default.
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_USB)
                power_source = "USB";
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC)
                power_source = "AC Adapter";
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS)
                power_source = "Wireless";

            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            // Discharging and not charging both show "Not Charging". A missing extra (-1) leaves
            // the text empty.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING)
                charging_status = "Charging";
            if (status == BatteryManager.BATTERY_STATUS_DISCHARGING)
                charging_status = "Not Charging";
            if (status == BatteryManager.BATTERY_STATUS_FULL)
                charging_status = "Battery Full";
            if (status == BatteryManager.BATTERY_STATUS_UNKNOWN)
                charging_status = "Unknown";
            if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING)
                charging_status = "Not Charging";

            Bundle bundle = intent.getExtras();
            // The battery technology string is read from the extras bundle and shown as it is.
            String type = bundle.getString(BatteryManager.EXTRA_TECHNOLOGY);

            // The voltage extra is in millivolts, which is why the text ends in MV; a missing
            // extra shows 0.
            int v = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

            // The level goes through the Handler instead of being set directly, so the ring update
            // runs from the Handler's queue.
            mHandler.sendEmptyMessage(level);

            batterycondition.setText(battery_condition);
            batterytemperature.setText(temperature_c + " °C / " +
                    temperature_f + " °F");
            powersource.setText(power_source);
            chargingstatus.setText(charging_status);
            batterytype.setText(type);
            batteryvoltage.setText(v + "MV");
        }
    };
}
