/*
 * A settings screen for battery alerts. Five switches mirror boolean keys in the "MyPref"
 * SharedPreferences. Flipping a switch writes its key and starts or stops BatteryStatusService,
 * which reads the same keys on each battery broadcast. onCreate first sets every switch from its
 * stored value, starting the service if either battery alert is already on, and only then attaches
 * the listeners, so restoring state fires none of them. Alongside this, an AdMob native
 * app-install ad is requested and a com.facebook.ads native ad is loaded only if it fails, while
 * an interstitial is preloaded whose close callback opens BatteryStatusAlerts.
 */
package com.gartatro.antitheftalarm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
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

import java.util.ArrayList;
import java.util.List;

public class BatteryStatusAlertsOption extends AppCompatActivity{

    /**
     * Assigned from the layout in onCreate. Each switch maps to one preference key: lowBattery to
     * "lowbattery", fullCharge to "fullcharge", beep to "beepsound", vibration to "vibration",
     * beepnVib to "beepvib".
     */
    public Switch aSwitch_lowBattery,aSwitch_fullCharge,aSwitch_beep,aSwitch_vibration,aSwitch_beepnVib;
    /**
     * Created once in onCreate. Every listener writes through the one shared editor and then reads
     * the result back through pref.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Constructed, given its ad unit id and loaded in onCreate; its listener reacts when the ad is
     * closed.
     */
    private InterstitialAd interstitialAd;

    /**
     * Builds a default request with no targeting. interstitialAd must already be constructed and
     * have its ad unit id, which onCreate sets up before calling this.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before showadmob, because its load callbacks look up
        // fl_adplaceholder and the other ad containers in this layout.
        setContentView(R.layout.activity_battery_status_alerts_option);
        // Starts an asynchronous native ad load; it returns at once and the ad views are filled
        // later in callbacks.
        showadmob();

        // Prepare the Interstitial Ad Before Hand
        interstitialAd = new InterstitialAd(this);

        // The ad unit id has to be set before loadAd is called in requestNewInterstitial.
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Uses the application context to open the alerts list; this activity itself is
                // not finished here.
                startActivity(new Intent(getApplicationContext(),BatteryStatusAlerts.class));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only the superclass is called, so after a failed load the interstitial stays
                // unloaded; no new request is made.
                super.onAdFailedToLoad(errorCode);
            }
        });
        // Lets Load the First Ad
        requestNewInterstitial();
        // The service reads this same file name, so the screen and the service share settings only
        // while both use "MyPref".
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();

        aSwitch_lowBattery=findViewById(R.id.lowbatterySwitch);
        aSwitch_fullCharge=findViewById(R.id.batteryFullSwitch);
        aSwitch_beep=findViewById(R.id.beepSoundSwitch);
        aSwitch_vibration=findViewById(R.id.vibrationSwitch);
        aSwitch_beepnVib=findViewById(R.id.beepNvibrationSwitch);
        // A missing key reads as false, so on first launch every switch starts off and no service
        // is started.
        if (pref.getBoolean("lowbattery",false)){
            aSwitch_lowBattery.setChecked(true);
            // Android O and later get startForegroundService, older versions plain startService;
            // the same split is repeated in every listener below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(BatteryStatusAlertsOption.this, BatteryStatusService.class));
            } else {
                startService(new Intent(BatteryStatusAlertsOption.this, BatteryStatusService.class));
            }
        }else {
            aSwitch_lowBattery.setChecked(false);
        }if (pref.getBoolean("fullcharge",false)){
            aSwitch_fullCharge.setChecked(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(BatteryStatusAlertsOption.this, BatteryStatusService.class));
            } else {
                startService(new Intent(BatteryStatusAlertsOption.this, BatteryStatusService.class));
            }
        }else {
            aSwitch_fullCharge.setChecked(false);
        }if (pref.getBoolean("beepsound",false)){
            aSwitch_beep.setChecked(true);
        }else {
            aSwitch_beep.setChecked(false);
        }if (pref.getBoolean("vibration",false)){
            aSwitch_vibration.setChecked(true);
        }else {
            aSwitch_vibration.setChecked(false);
        }if (pref.getBoolean("beepvib",false)){
            aSwitch_beepnVib.setChecked(true);
        }else {
            aSwitch_beepnVib.setChecked(false);
        }
        // Each listener commits synchronously before starting or stopping the service, so the next
        // broadcast already sees the new value. Turning a switch off stops the single shared
        // service only when neither battery alert is left on.
        aSwitch_lowBattery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Log.d("battery_shiva", "onCheckedChanged: true");
                    editor.putBoolean("lowbattery",true);
                    editor.commit();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    } else {
                        startService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    }
                }else {
                    editor.putBoolean("lowbattery",false);
                    editor.commit();
                    // The check runs after the commit, so it sees the new value. Example:
                    // lowbattery was just set to false and fullcharge is still true, so the
                    // condition is false and the service keeps running for full-charge alerts.
                    if (!pref.getBoolean("lowbattery", false) && !pref.getBoolean("fullcharge", false)) {
                        stopService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    }
                }
            }
        });
        aSwitch_fullCharge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    editor.putBoolean("fullcharge",true);
                    editor.commit();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    } else {
                        startService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    }

                }else {
                    editor.putBoolean("fullcharge",false);
                    editor.commit();
                    // Example: fullcharge was just set to false and lowbattery is still true, so
                    // the service is not stopped.
                    if (!pref.getBoolean("lowbattery", false) && !pref.getBoolean("fullcharge", false)) {
                        stopService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    }
                }
            }
        });
        // Turning beep on starts the service even when both battery alerts are off. Turning it off
        // stops the service by the battery-alert rule alone; the beep key itself is not consulted.
        // Example: with both alerts off, beep on starts the service and beep off stops it again.
        aSwitch_beep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    editor.putBoolean("beepsound",true);
                    editor.commit();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    } else {
                        startService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    }
                }else {
                    editor.putBoolean("beepsound",false);
                    editor.commit();
                    // Only the two battery-alert keys decide the stop, so with beep off but
                    // lowbattery on the service stays up.
                    if (!pref.getBoolean("lowbattery", false) && !pref.getBoolean("fullcharge", false)) {
                        stopService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    }
                }
            }
        });

        // Follows the same pattern as the beep switch, but for the "vibration" key: on always
        // starts the service, while off stops it only when both battery alerts are off.
        aSwitch_vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    editor.putBoolean("vibration",true);
                    editor.commit();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    } else {
                        startService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    }
                }else {
                    editor.putBoolean("vibration",false);
                    editor.commit();
                    if (!pref.getBoolean("lowbattery", false) && !pref.getBoolean("fullcharge", false)) {
                        stopService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    }
                }
            }
        });
        // Follows the same pattern for the combined "beepvib" key: on starts the service, and off
        // stops it only when both battery alerts are off.
        aSwitch_beepnVib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    editor.putBoolean("beepvib",true);
                    editor.commit();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    } else {
                        startService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    }
                }else {
                    editor.putBoolean("beepvib",false);
                    editor.commit();
                    if (!pref.getBoolean("lowbattery", false) && !pref.getBoolean("fullcharge", false)) {
                        stopService(new Intent(getApplicationContext(), BatteryStatusService.class));
                    }
                }
            }
        });

    }

    /**
     * The fallback native ad, called only from the AdMob failure listener in showadmob. Loading is
     * asynchronous and the card is built in onAdLoaded.
     */
    private void showNativeAd() {
        final NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.d("facebook_error", "MainActivity onError: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();

                LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(BatteryStatusAlertsOption.this);
                // Inflate the Ad view.
                CardView adView = (CardView) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container1);
                // The AdChoices icon goes into a container found in the activity layout, not in
                // the inflated card, and is placed at index 0.
                AdChoicesView adChoicesView = new AdChoicesView(BatteryStatusAlertsOption.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the card when the ad has
                // no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button react to clicks. The media and icon
                // views are passed so the SDK can render into them.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        nativeAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this screen; it opens BatteryStatusAlerts
        // on top of it.
        startActivity(new Intent(getApplicationContext(),BatteryStatusAlerts.class));
    }
    /**
     * Initializes the Google Mobile Ads SDK with the app id and requests one app-install native ad
     * on the native_1 unit. On success the ad replaces the contents of fl_adplaceholder; on any
     * load failure it falls back to showNativeAd.
     */
    public void showadmob() {
        // The AdLoader used to load ads.
        MobileAds.initialize(this,getResources().getString(R.string.admob_app_id));
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_1));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Inflated with no parent, so it takes default layout params when it is added to
                // the FrameLayout.
                NativeAppInstallAdView adViewN = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_admobnative, null);
                populateAppInstallAdView(appInstallAd, adViewN);
                // Removing the old views first leaves only the newest ad in the placeholder.
                frameLayout.removeAllViews();
                frameLayout.addView(adViewN);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                showNativeAd();
            }
        }).build();
        // The request registers one test device id; other devices get an ordinary request.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("A710BBD8667D1FF653725F7B6BD6C9F2").build());

    }
    /**
     * Binds each asset view to adViewN, fills it from the ad, and calls setNativeAd last, once
     * every view is in place.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adViewN) {
        VideoController vc = nativeAppInstallAd.getVideoController();
        // The callback only calls the superclass, so the end of a video triggers nothing in this
        // screen.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Set other ad assets.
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
        ((ImageView) adViewN.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        com.google.android.gms.ads.formats.MediaView mediaView = adViewN.findViewById(R.id.appinstall_media);
        final ImageView mainImageView= adViewN.findViewById(R.id.appinstall_image);
        // A video ad uses the MediaView and hides the image. Otherwise the first entry of
        // getImages() is shown and the MediaView is hidden.
        if (vc.hasVideoContent()) {
            adViewN.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adViewN.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // Price, store and star rating are optional and may be null. Missing ones are made
        // INVISIBLE, so the layout keeps their space.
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
        // Tells the Google Mobile Ads SDK that the native ad view has been populated with this ad.
        adViewN.setNativeAd(nativeAppInstallAd);
    }
}
