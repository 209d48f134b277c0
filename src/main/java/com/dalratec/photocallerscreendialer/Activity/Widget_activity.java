/*
 * Shows a help screen on adding a widget, with its title set in code, plus a native banner ad and
 * a standard banner ad that are loaded in onCreate and destroyed in onDestroy. The system back
 * button and the on-screen back image both go through onBackPressed, which hands off to
 * BackPressHelper.
 */
package com.dalratec.photocallerscreendialer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.WidgetNativeAdListener;
import app.ads.WidgetBannerAdListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.dalratec.photocallerscreendialer.R;

public class Widget_activity extends AppCompatActivity {

    public ImageView backImage;
    public TextView titleText;
    // Native Banner ...@@@
    public RelativeLayout nativeBannerLayout;
    public AdView bannerAd;
    public NativeBannerAd nativeBannerAd;
    public ProgressBar progressBar;

    public TextView adsText;


    @Override
    public void onBackPressed() {

        // This override does not call super, so any closing of the screen is left to that helper.
        BackPressHelper.handleBackPress();
    }

    @Override
    public void onDestroy() {
        // The ads made in onCreate are released with the screen, so they stop holding it.
        bannerAd.destroy();
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_widget);

        progressBar = findViewById(R.id.progreesBar2);
        adsText = findViewById(R.id.text_ads2);


        //Native banner add..
        nativeBannerLayout = (RelativeLayout) findViewById(R.id.native_banner);
        // Kept in a field rather than a local so that onDestroy can destroy it.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.native_banner_placement_id));
        NativeAdLayout adView = findViewById(R.id.native_banner_ad_container);
        // The listener is given the ad and its container to work with once the ad loads.
        nativeBannerAd.setAdListener(new WidgetNativeAdListener(this, nativeBannerAd, adView));
        nativeBannerAd.loadAd();

        //Banner add
        bannerAd = new AdView(this, getResources().getString(R.string.banner_placement_id), AdSize.BANNER_HEIGHT_50);
        RelativeLayout container = findViewById(R.id.banner_container);
        // The banner is added to its container before it loads, and its listener gets the same
        // container.
        container.addView(bannerAd);

        bannerAd.setAdListener(new WidgetBannerAdListener(this, container));
        bannerAd.loadAd();

        backImage = findViewById(R.id.img_back);
        titleText = findViewById(R.id.txt_title);

        titleText.setText("How Add Widget");

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the image through onBackPressed gives it the same handling as the system
                // back button.
                onBackPressed();
            }
        });
    }
}
