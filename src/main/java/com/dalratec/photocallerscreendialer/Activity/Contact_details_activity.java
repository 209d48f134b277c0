/*
 * Fills the screen from the two extras, drawing a letter avatar from the name's first character in
 * a randomly chosen palette colour. Taps on the call and message icons arrive at onClick:
 * messaging opens a chooser for an sms: URI, and calling on API 23 and up first asks for
 * CALL_PHONE through Dexter and dials only if it is granted. A native banner ad and a 50-dp banner
 * ad load in onCreate and are destroyed in onDestroy.
 */
package com.dalratec.photocallerscreendialer.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.DetailsBannerAdListener;
import app.ads.DetailsNativeAdListener;

import app.util.ColorPalette;
import app.util.LetterIcon;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dalratec.photocallerscreendialer.R;

import java.util.List;
import java.util.Random;

/**
 * Shows one contact from the "name" and "number" extras set by
 * Contact_activity.saveContact, with call and SMS actions.
 */
public class Contact_details_activity extends AppCompatActivity implements View.OnClickListener {
    public String contactName;
    public String contactNumber;
    public TextView nameText;
    public TextView phoneText;
    public ImageView contactImage;
    public ImageView callButton;
    public ImageView messageButton;
    public Intent intent;
    public ImageView backButton;
    public TextView titleText;
    public TextView adsText;
    public ProgressBar progressBar;
    public RelativeLayout bannerContainer;
    public AdView adView;
    public NativeBannerAd nativeBannerAd;

    @Override
    public void onDestroy() {
        // The ads made in onCreate are released with the screen, so they stop holding it.
        adView.destroy();
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details);

        //ads
        progressBar = (ProgressBar) findViewById(R.id.progreesBar2);
        adsText = (TextView) findViewById(R.id.text_ads2);
        bannerContainer = (RelativeLayout) findViewById(R.id.native_banner);

        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.native_banner_placement_id));
        NativeAdLayout adview = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        nativeBannerAd.setAdListener(new DetailsNativeAdListener(this, nativeBannerAd, adview));
        nativeBannerAd.loadAd();

        adView = new AdView(this, getResources().getString(R.string.banner_placement_id), AdSize.BANNER_HEIGHT_50);
        RelativeLayout  addContainer = (RelativeLayout) findViewById(R.id.banner_container);
        addContainer.addView(adView);
        adView.setAdListener(new DetailsBannerAdListener(this, addContainer));
        adView.loadAd();
        backButton = (ImageView) findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        titleText.setText("Contact Details");
        contactImage = (ImageView) findViewById(R.id.img_contact);
        callButton = (ImageView) findViewById(R.id.img_call);
        messageButton = (ImageView) findViewById(R.id.img_message);
        nameText = (TextView) findViewById(R.id.txt_contact_name);
        phoneText = (TextView) findViewById(R.id.txt_phone_number);
        intent = getIntent();
        contactName = intent.getStringExtra("name");
        contactNumber = intent.getStringExtra("number");
        // The provider is cast to LetterIconGenerator to reach build.
        LetterIcon.LetterIconProvider iconProvider = LetterIcon.builder();
        // nextInt(17) + 1 gives a palette index from 1 to 17, so the colour can change each time
        // the screen opens; charAt(0) needs the "name" extra to be present and non-empty.
        contactImage.setImageDrawable(((LetterIcon.LetterIconGenerator) iconProvider).build(String.valueOf(contactName.charAt(0)), ColorPalette.DEFAULT.getColor(new Random().nextInt(17) + 1)));
        nameText.setText(contactName);
        phoneText.setText(contactNumber);
        messageButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both icons share this listener; the view id picks the action, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.img_call:
                // CALL_PHONE is granted at install below API 23, so only newer versions ask first.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestCallPermissionAndCall();
                    return;
                } else {
                    callNumber();
                    return;
                }
            case R.id.img_message:
                sendSms();
                return;
            default:
                return;
        }
    }

    public void sendSms() {
        // SENDTO with an sms: URI opens a new message to the number in a messaging app; the
        // chooser lists every app able to handle it.
        Intent sendIntent = new Intent("android.intent.action.SENDTO");
        sendIntent.setType("text/plain");
        sendIntent.setData(Uri.fromParts("sms", contactNumber, null));
        startActivity(Intent.createChooser(sendIntent, "Complete action using"));
    }

    public void callNumber() {
        // ACTION_CALL places the call at once without showing the dialer, which is why CALL_PHONE
        // must be held.
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.fromParts("tel", contactNumber, null));
        startActivity(intent);
    }

    public void requestCallPermissionAndCall() {
        Dexter.withActivity(this).withPermissions("android.permission.CALL_PHONE").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // No rationale screen is shown; the request continues straight away.
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // If the user denies, nothing happens and no message is shown.
                if (report.areAllPermissionsGranted()) {
                    callNumber();
                }
            }
        }).check();
    }
}
