/*
 * Runs the app's opening screen: onCreate loads a full-screen ad, a native ad and a banner ad,
 * listens for connectivity broadcasts, and wires four buttons to the next screen, the store
 * listing, a share sheet and a privacy page. The start button opens Home_activity, first showing
 * the full-screen ad when it has already loaded. A back press opens an exit dialog with its own
 * native banner ad and a smiley rating. onDestroy releases the receiver and the two ads made in
 * onCreate, so it relies on onCreate having run.
 */
package com.dalratec.photocallerscreendialer.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.dialer.core.ads.MainNativeAdListener;
import app.dialer.core.ads.MainBannerAdListener;
import app.dialer.core.ads.MainNativeBannerAdListener;
import app.dialer.core.NetworkChangeReceiver;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.hsalf.smilerating.SmileRating;
import com.dalratec.photocallerscreendialer.R;

public class Main_activity extends AppCompatActivity {

    public LinearLayout startButton, rateUsButton, shareButton, privacyButton;
    public Intent homeIntent;
    /**
     * Loaded in onCreate and loaded again each time it is closed, so a later tap on the start
     * button can show it again.
     */
    public InterstitialAd interstitialAd;
    public ProgressBar progressBar;
    public TextView adsText;

    // Native Banner ...@@@
    public RelativeLayout nativeBannerLayout;
    public NativeAdLayout nativeAdContainer;
    public NativeAd nativeAd;
    public AdView bannerAd;
    /**
     * The same instance must be passed to registerReceiver in onCreate and to unregisterReceiver
     * in onDestroy.
     */
    public NetworkChangeReceiver connectivityReceiver;

    @Override
    public void onBackPressed() {

        // A new dialog is built on every back press, so each press also requests a new native
        // banner ad.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_exit);
        dialog.show();

        progressBar = findViewById(R.id.progreesBar2);
        adsText = findViewById(R.id.text_ads2);

        nativeBannerLayout = (RelativeLayout) dialog.findViewById(R.id.native_banner);
        // This ad is local to the dialog; its listener is given both the ad and the dialog's ad
        // container to work with once it loads.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.native_banner_placement_id));
        NativeAdLayout adView = (NativeAdLayout) dialog.findViewById(R.id.native_banner_ad_container);
        nativeBannerAd.setAdListener(new MainNativeBannerAdListener(this, nativeBannerAd, adView));
        nativeBannerAd.loadAd();


        SmileRating smileRating = (SmileRating) dialog.findViewById(R.id.smile_rating);

        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int rating, boolean reselected) {

                // Ratings 0 to 2 only show a thank-you toast, 3 and 4 open the store listing for
                // this package, and any other value does nothing.
                if (rating == 0 || rating == 1 || rating == 2) {

                    Toast.makeText(getApplicationContext(), "Thank You...", Toast.LENGTH_SHORT).show();

                } else if (rating == 3) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

                } else if (rating == 4) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

                }
            }
        });

        final TextView btn_yes = (TextView) dialog.findViewById(R.id.btn_yes);
        TextView btn_no = (TextView) dialog.findViewById(R.id.btn_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes sends the user to the home screen through a MAIN/HOME intent, then ends the
                // process.
                Intent homeIntent = new Intent("android.intent.action.MAIN");
                homeIntent.addCategory("android.intent.category.HOME");
                homeIntent.addFlags(67108864);
                startActivity(homeIntent);
                System.exit(0);
                finish();
            }
        });
        // No only closes the dialog, leaving this screen as it was.
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate registered and releases its ads, so nothing keeps the screen.
        unregisterReceiver(connectivityReceiver);
        bannerAd.destroy();
        nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Audience Network is initialised before the native and banner ads below are created and
        // loaded.
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("67f540ab-3a6b-434a-bb17-64ee56037f77");

        connectivityReceiver = new NetworkChangeReceiver();
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));


        String app_id = getString(R.string.app_id);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, app_id);

        // Create a new ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        // The first full-screen ad is requested here so it may be ready by the time the start
        // button is tapped.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1EFF7F7557CC1E9A59C68EF274FBC7E5").build());

        //Native add
        nativeAdContainer = findViewById(R.id.native_ad_container);
        // Kept in a field rather than a local so that onDestroy can destroy it.
        nativeAd = new NativeAd(this, getResources().getString(R.string.native_placement_id));
        nativeAd.setAdListener(new MainNativeAdListener(this));
        nativeAd.loadAd();


        //Banner add
        bannerAd = new AdView(this, getResources().getString(R.string.banner_placement_id), AdSize.BANNER_HEIGHT_50);
        RelativeLayout container = findViewById(R.id.banner_container);
        // The banner is placed in its container before loading, and the listener gets the same
        // container to work with.
        container.addView(bannerAd);

        bannerAd.setAdListener(new MainBannerAdListener(this, container));
        bannerAd.loadAd();

        startButton = findViewById(R.id.btn_start);
        rateUsButton = findViewById(R.id.btn_rate_us);
        shareButton = findViewById(R.id.btn_share);
        privacyButton = findViewById(R.id.btn_privacy);


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With an ad ready, Home_activity opens only after the user closes the ad; with
                // none ready, it opens at once.
                if (interstitialAd.isLoaded()) {
                    // Show the loaded interstitial.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {

                            // Load the next interstitial.
                            interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1EFF7F7557CC1E9A59C68EF274FBC7E5").build());

                            homeIntent = new Intent(Main_activity.this, Home_activity.class);
                            startActivity(homeIntent);
                        }
                    });
                } else {
                    // Nothing is shown and no load is retried here; the user goes straight to the
                    // next screen.
                    homeIntent = new Intent(Main_activity.this, Home_activity.class);
                    startActivity(homeIntent);

                }
            }
        });


        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: link opens the store app directly; when no app handles it,
                    // ActivityNotFoundException sends the same listing to the web address instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // For an app named X and package p, the text becomes "X.Would you like to
                // try?....", a blank line, "Download From :", then
                // play.google.com/store/apps/details?id=p.
                String sAux = getString(R.string.app_name) + ".Would you like to try?....\n\n";
                sAux = sAux + "Download From :\n" + "play.google.com/store/apps/details?id=" + getPackageName();
                String subject = getResources().getString(R.string.app_name);

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                // The chooser lets the user pick any app that accepts plain-text ACTION_SEND.
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // The policy page opens in whatever app handles an https ACTION_VIEW.
                browserIntent.setData(Uri.parse("https://apps-policy.example/privacy-policy.html"));
                startActivity(browserIntent);
            }
        });
    }
}
