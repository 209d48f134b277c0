/*
 * Runs a settings screen that previews the dialer keypad and lets the user change the background,
 * key theme, overlay colour, overlay opacity, key-touch sound and widget options. onCreate sets up
 * the banner, the interstitial, the shared AppPreferences store and every view, then attaches the
 * listeners. Each settings row plays the shared jump animation and acts in that animation's
 * onAnimationEnd callback. The background, theme and widget rows open another activity, and they
 * go through the interstitial first when one is loaded. Colour and opacity choices are committed
 * to preferences and shown at once on opacityImage, and refreshTheme reapplies the stored
 * background, overlay and key theme on creation and on every resume.
 */
package com.dalratec.photocallerscreendialer.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.SettingBannerAdListener;
import app.util.AppPreferences;
import app.util.SelectionHolder;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.Utils;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.renderer.ColorWheelRendererBuilder;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalratec.photocallerscreendialer.R;

public class Setting_activity extends AppCompatActivity implements View.OnClickListener {
        /**
         * Twelve preview key labels: ten digits plus hash and star. refreshTheme gives all of them
         * one text colour, taken from the current theme index.
         */
        public TextView digit0Label, digit1Label, digit2Label, digit3Label, digit4Label, digit5Label, digit6Label, digit7Label, digit8Label,
                        digit9Label, hashLabel, starLabel;
        /**
         * backButton, followed by the twelve preview key images. refreshTheme sets every key image
         * to the same theme drawable, so the preview always shows a single uniform theme.
         */
        public ImageView backButton, keyImage0, keyImage1, keyImage2, keyImage3, keyImage4, keyImage5, keyImage6, keyImage7, keyImage8, keyImage9, hashImage, starImage;
        /**
         * The five settings rows. Each row starts jumpAnimation on tap and does its work only when
         * that animation ends.
         */
        public LinearLayout changeBackgroundLayout, keyboardThemeLayout, soundLayout, changeColorLayout, widgetLayout;
        public SwitchCompat soundSwitch;
        public SeekBar opacitySeekBar;
        /**
         * backgroundImage shows the stored background or the default one. opacityImage is the
         * overlay, tinted with colorValue, and its alpha comes from the stored opacity string.
         */
        public ImageView backgroundImage, opacityImage;
        public TextView colorLabel, titleLabel;
        /**
         * Characters tapped on the preview keypad, appended in tap order by onClick. It starts
         * empty and is only ever appended to in this class.
         */
        public String typedNumber = "";
        /**
         * The current overlay colour as an ARGB int. The same value paints colorLabel and
         * opacityImage and seeds the picker's first colour, so these three must be updated
         * together.
         */
        public int colorValue;
        /**
         * Assigned in onCreate before any view is themed. Every handler reads and writes settings
         * through it, so nothing that touches it may run before that assignment.
         */
        public AppPreferences preferenceStore;
        public AdView adView;
        public InterstitialAd interstitialAd;
        /**
         * One Animation instance shared by all five rows. Each tap replaces its listener, so the
         * onAnimationEnd that runs is the one from the most recently tapped row.
         */
        public Animation jumpAnimation;
        public ProgressDialog progressDialog;
        /**
         * Null until onCreate creates it, and released in onDestroy. playKeySound is its only
         * other user.
         */
        public MediaPlayer clickSound;
        /**
         * Holds the intent of the most recent screen launched from a row. Every launch overwrites
         * it.
         */
        public Intent pendingIntent;

        /**
         * colorValue starts as opaque white. refreshTheme therefore has a colour on its first call
         * in onCreate, before the stored colour is loaded further down.
         */
        public Setting_activity() {
            colorValue = Color.parseColor("#ffffff");
            clickSound = null;
        }

        @Override
        public void onBackPressed() {
            // The flag stored under openHomeOnBackKey chooses the path, and it counts as true when
            // unset. When true, Home_activity is started; when false,
            // BackPressHelper.handleBackPress handles the press. The title-bar back arrow calls
            // this method too, so both exits behave alike.
            if(preferenceStore.preferences.getBoolean(preferenceStore.openHomeOnBackKey, true))
            {
                startActivity(new Intent(this, Home_activity.class));
            }
            else{
                BackPressHelper.handleBackPress();
            }
        }

        @Override
        public void onDestroy() {
            // The banner and the click player made in onCreate are released with the screen.
            adView.destroy();
            // The null check covers a player that was never assigned, as well as
            // MediaPlayer.create returning null when the sound cannot be prepared.
            if (clickSound != null) {
                clickSound.release();
            }
            super.onDestroy();
        }

        /**
         * Builds the screen in a fixed order: ads first, then preferences, views and the stored
         * theme, then the click sound, the row listeners and finally the stored sound, opacity and
         * colour values.
         */
        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setContentView(R.layout.activity_setting);
            // The banner is built in code and added to banner_container. It is then given a
            // SettingBannerAdListener holding this activity and that container before loadAd is
            // called, so load callbacks reach that listener.
            adView = new AdView(this, getResources().getString(R.string.banner_placement_id), AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.setAdListener(new SettingBannerAdListener(this,adContainer));
            adView.loadAd();
            progressDialog=new ProgressDialog(this);
            progressDialog.setMessage("Ad is loading....");

            // The first interstitial request is made here so that one may be ready by the time a
            // row is tapped. Rows check isLoaded and otherwise open their screen without an ad.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
            interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1EFF7F7557CC1E9A59C68EF274FBC7E5").build());

            jumpAnimation = AnimationUtils.loadAnimation(this, R.anim.jump);
            // Must come before the opacity, theme and switch calls below, which all read
            // preferenceStore.
            preferenceStore = AppPreferences.getInstance(this);
            backButton = (ImageView) findViewById(R.id.img_back);
            titleLabel = (TextView) findViewById(R.id.txt_title);
            changeBackgroundLayout = (LinearLayout) findViewById(R.id.linear_change_background);
            keyboardThemeLayout = (LinearLayout) findViewById(R.id.linear_keyboard_theme);
            soundLayout = (LinearLayout) findViewById(R.id.linear_sound);
            changeColorLayout = (LinearLayout) findViewById(R.id.linear_change_color);
            widgetLayout = (LinearLayout) findViewById(R.id.linear_widget);
            colorLabel = (TextView) findViewById(R.id.txt_color);
            opacitySeekBar = (SeekBar) findViewById(R.id.seekbar_opacity);
            soundSwitch = (SwitchCompat) findViewById(R.id.switch_sound);
            opacitySeekBar = (SeekBar) findViewById(R.id.seekbar_opacity);
            titleLabel.setText("Setting");
            backgroundImage = (ImageView) findViewById(R.id.imgbg);
            opacityImage = (ImageView) findViewById(R.id.imgopacity);
            digit0Label = (TextView) findViewById(R.id.txt_0);
            digit1Label = (TextView) findViewById(R.id.txt_1);
            digit2Label = (TextView) findViewById(R.id.txt_2);
            digit3Label = (TextView) findViewById(R.id.txt_3);
            digit4Label = (TextView) findViewById(R.id.txt_4);
            digit5Label = (TextView) findViewById(R.id.txt_5);
            digit6Label = (TextView) findViewById(R.id.txt_6);
            digit7Label = (TextView) findViewById(R.id.txt_7);
            digit8Label = (TextView) findViewById(R.id.txt_8);
            digit9Label = (TextView) findViewById(R.id.txt_9);
            starLabel = (TextView) findViewById(R.id.txt_star);
            hashLabel = (TextView) findViewById(R.id.txt_hash);
            keyImage0 = (ImageView) findViewById(R.id.img_0);
            keyImage1 = (ImageView) findViewById(R.id.img_1);
            keyImage2 = (ImageView) findViewById(R.id.img_2);
            keyImage3 = (ImageView) findViewById(R.id.img_3);
            keyImage4 = (ImageView) findViewById(R.id.img_4);
            keyImage5 = (ImageView) findViewById(R.id.img_5);
            keyImage6 = (ImageView) findViewById(R.id.img_6);
            keyImage7 = (ImageView) findViewById(R.id.img_7);
            keyImage8 = (ImageView) findViewById(R.id.img_8);
            keyImage9 = (ImageView) findViewById(R.id.img_9);
            hashImage = (ImageView) findViewById(R.id.img_hash);
            starImage = (ImageView) findViewById(R.id.img_star);
            findViewById(R.id.img_keypad_call);
            // All twelve preview key frames share this activity's onClick, which switches on the
            // tapped view's id.
            findViewById(R.id.frame_0).setOnClickListener(this);
            findViewById(R.id.frame_1).setOnClickListener(this);
            findViewById(R.id.frame_2).setOnClickListener(this);
            findViewById(R.id.frame_3).setOnClickListener(this);
            findViewById(R.id.frame_4).setOnClickListener(this);
            findViewById(R.id.frame_5).setOnClickListener(this);
            findViewById(R.id.frame_6).setOnClickListener(this);
            findViewById(R.id.frame_7).setOnClickListener(this);
            findViewById(R.id.frame_8).setOnClickListener(this);
            findViewById(R.id.frame_9).setOnClickListener(this);
            findViewById(R.id.frame_star).setOnClickListener(this);
            findViewById(R.id.frame_hash).setOnClickListener(this);
            // Opacity is kept as a string and parsed to a float alpha. For example, "0.5" gives a
            // half-transparent overlay, and a non-numeric value would throw NumberFormatException
            // here.
            opacityImage.setAlpha(Float.parseFloat(preferenceStore.getOpacity()));
            // At this point colorValue is still the constructor's white. The stored colour is
            // applied to opacityImage later in onCreate, which overrides what this call paints.
            refreshTheme();
            // Key taps are only delivered after onCreate returns, so clickSound is assigned before
            // playKeySound can first run.
            clickSound = MediaPlayer.create(this, R.raw.buttonclick);

            changeBackgroundLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is attached right after startAnimation. That still works
                    // because the end callback comes on a later frame, unless another row replaces
                    // the listener on the shared animation first.
                    changeBackgroundLayout.startAnimation(jumpAnimation);
                    jumpAnimation.setAnimationListener(new Animation.AnimationListener() {


                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // When interstitialAd is loaded, the launch waits for its onAdClosed
                            // callback, which passes interstitialAd a newly built request and then
                            // starts Change_background_activity. Otherwise the activity starts
                            // right away.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        // A new interstitial is requested before leaving, so a
                                        // later row tap can find one loaded.
                                        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1EFF7F7557CC1E9A59C68EF274FBC7E5").build());
                                        pendingIntent = new Intent(Setting_activity.this, Change_background_activity.class);
                                        startActivity(pendingIntent);
                                    }
                                });
                            } else {
                                pendingIntent = new Intent(Setting_activity.this, Change_background_activity.class);
                                startActivity(pendingIntent);
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }


            });
            keyboardThemeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard theme row defers its launch to openChangeTheme, which picks the
                    // ad path or the direct path.
                    keyboardThemeLayout.startAnimation(jumpAnimation);
                    jumpAnimation.setAnimationListener(new Animation.AnimationListener() {


                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            openChangeTheme();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }


            });

            soundLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundLayout.startAnimation(jumpAnimation);
                    jumpAnimation.setAnimationListener(new Animation.AnimationListener() {


                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @SuppressLint("WrongConstant")
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The sound row toggles the switch and the stored flag together.
                            // Because setChecked changes the switch state, the switch's own
                            // listener also runs, writing the same value and showing its own
                            // toast.
                            if (soundSwitch.isChecked()) {
                                soundSwitch.setChecked(false);
                                preferenceStore.setKeySound(false);
                                // A duration of 0 is Toast.LENGTH_SHORT. The WrongConstant
                                // suppression covers passing the literal instead of the named
                                // constant.
                                Toast.makeText(Setting_activity.this, "Key Touch Sound Off", 0).show();
                            } else {
                                soundSwitch.setChecked(true);
                                preferenceStore.setKeySound(true);
                                Toast.makeText(Setting_activity.this, "Key Touch Sound On", 0).show();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }


            });

            // The switch is set from the stored flag before its listener is attached. This first
            // setChecked therefore writes nothing and shows no toast.
            soundSwitch.setChecked(preferenceStore.isKeySoundEnabled());
            soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SuppressLint("WrongConstant")
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Fires for direct switch taps and for the row's setChecked calls alike,
                    // keeping the stored key-sound flag equal to the switch state.
                    if (isChecked) {
                        preferenceStore.setKeySound(true);
                        Toast.makeText(Setting_activity.this, "Key Touch Sound On", 0).show();
                    } else {
                        preferenceStore.setKeySound(false);
                        Toast.makeText(Setting_activity.this, "Key Touch Sound Off", 0).show();
                    }
                }
            });
            widgetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    widgetLayout.startAnimation(jumpAnimation);
                    jumpAnimation.setAnimationListener(new Animation.AnimationListener() {


                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The widget row defers its launch to openWidgetSettings, which uses
                            // the same ad-or-direct choice.
                            openWidgetSettings();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }


            });
            // Progress runs from 0 to 9, and each step is a tenth of alpha through
            // alphaFromProgress. This bar therefore sets the overlay from fully transparent up to
            // about 0.9.
            opacitySeekBar.setMax(9);
            // Saved progress is a string that defaults to "0". It is restored before the change
            // listener is attached, so restoring it writes nothing back.
            opacitySeekBar.setProgress(Integer.parseInt(preferenceStore.preferences.getString(preferenceStore.opacityProgressKey, "0")));
            // The stored overlay colour is an int under colorKey and defaults to opaque white. It
            // then replaces the constructor's white on the label and the overlay.
            colorValue = preferenceStore.preferences.getInt(preferenceStore.colorKey, Color.parseColor("#ffffff"));
            colorLabel.setBackgroundColor(colorValue);
            opacityImage.setBackgroundColor(colorValue);
            opacityImage.setAlpha(Float.parseFloat(preferenceStore.getOpacity()));
            opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Each change commits two strings: the raw step under opacityProgressKey and
                    // the alpha under opacityKey. For example, step 5 is stored as "5" and "0.5".
                    // Both are committed synchronously before getOpacity is read to update
                    // opacityImage.
                    preferenceStore.preferences.edit().putString(preferenceStore.opacityProgressKey, "" + progress).commit();
                    preferenceStore.preferences.edit().putString(preferenceStore.opacityKey, "" + alphaFromProgress(progress)).commit();
                    opacityImage.setAlpha(Float.parseFloat(preferenceStore.getOpacity()));
                }

            });
            changeColorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colour row builds the whole picker inside the animation callback, so a
                    // new dialog and builder are made on every tap.
                    changeColorLayout.startAnimation(jumpAnimation);
                    jumpAnimation.setAnimationListener(new Animation.AnimationListener() {


                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Builds and shows the colour picker dialog for the overlay colour
                            ColorPickerDialogBuilder pickerBuilder = new ColorPickerDialogBuilder(Setting_activity.this);
                            pickerBuilder.builder.setTitle("Choose color");
                            // Slot 0 of initialColor carries the current colorValue into the
                            // picker.
                            pickerBuilder.initialColor[0] = colorValue;
                            ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
                            pickerBuilder.colorPickerView.setRenderer(renderer);
                            pickerBuilder.colorPickerView.setDensity(12);
                            // Live selections while dragging on the wheel are ignored; only the OK
                            // path below stores a colour.
                            pickerBuilder.colorPickerView.addOnColorSelectedListener(new OnColorSelectedListener() {
                                public void onColorSelected(int i) {
                                }
                            });
                            ColorPickerClickListener selectedListener = new ColorPickerClickListener() {
                                // On OK, the chosen ARGB int is logged, committed under colorKey,
                                // copied into colorValue and painted on colorLabel and
                                // opacityImage. refreshTheme later reuses colorValue, so the
                                // overlay keeps this colour across resumes.
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    Log.e("---color", selectedColor + "");
                                    preferenceStore.preferences.edit().putInt(preferenceStore.colorKey, selectedColor).commit();
                                    colorValue = selectedColor;
                                    colorLabel.setBackgroundColor(colorValue);
                                    opacityImage.setBackgroundColor(colorValue);
                                }
                            };
                            PositiveButtonListener positiveListener = new PositiveButtonListener(pickerBuilder, selectedListener);
                            // The positive and negative buttons are both set on the same
                            // builder, pickerBuilder.builder. Both must therefore be set before the
                            // dialog is built and shown at the end of this callback.
                            pickerBuilder.builder.setPositiveButton("ok", positiveListener);
                            // Cancel's handler is empty, so colorValue and the stored colour stay
                            // as they were.
                            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            };
                            pickerBuilder.builder.setNegativeButton("cancel", cancelListener);
                            // This context is used to inflate and build every optional part added
                            // below.
                            Context context = pickerBuilder.builder.getContext();
                            // The wheel gets the initialColor array and the offset that
                            // getStartOffset computes from it.
                            pickerBuilder.colorPickerView.setInitialColors(pickerBuilder.initialColor, pickerBuilder.getStartOffset(pickerBuilder.initialColor));
                            pickerBuilder.colorPickerView.setShowBorder(pickerBuilder.j);
                            // When h is set, a LightnessSlider is built with full width (-1 is
                            // MATCH_PARENT) and the library's default slider height. It is added
                            // to b, linked to the wheel, and started at the start colour taken
                            // from initialColor.
                            if (pickerBuilder.h) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, ColorPickerDialogBuilder.getDimensionAsPx(context, com.flask.colorpicker.R.dimen.default_slider_height));
                                pickerBuilder.d = new LightnessSlider(context);
                                pickerBuilder.d.setLayoutParams(layoutParams);
                                pickerBuilder.b.addView(pickerBuilder.d);
                                pickerBuilder.colorPickerView.setLightnessSlider(pickerBuilder.d);
                                pickerBuilder.d.setColor(pickerBuilder.getStartColor(pickerBuilder.initialColor));
                                pickerBuilder.d.setShowBorder(pickerBuilder.j);
                            }
                            // When i is set, an AlphaSlider is built the same way and linked to
                            // the wheel. The same flag i also governs the edit field's length
                            // limit and hex text below.
                            if (pickerBuilder.i) {
                                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, ColorPickerDialogBuilder.getDimensionAsPx(context, com.flask.colorpicker.R.dimen.default_slider_height));
                                pickerBuilder.e = new AlphaSlider(context);
                                pickerBuilder.e.setLayoutParams(layoutParams2);
                                pickerBuilder.b.addView(pickerBuilder.e);
                                pickerBuilder.colorPickerView.setAlphaSlider(pickerBuilder.e);
                                pickerBuilder.e.setColor(pickerBuilder.getStartColor(pickerBuilder.initialColor));
                                pickerBuilder.e.setShowBorder(pickerBuilder.j);
                            }
                            // When k is set, a hex edit field is inflated with wrap-content size
                            // (-2) and starts GONE (8). It is then added to b, filled with the
                            // start colour and linked to the wheel.
                            if (pickerBuilder.k) {
                                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
                                pickerBuilder.f_2 = (EditText) View.inflate(context, com.flask.colorpicker.R.layout.color_edit, null);
                                pickerBuilder.f_2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                                pickerBuilder.f_2.setSingleLine();
                                pickerBuilder.f_2.setVisibility(8);
                                // The length limit follows i: 9 characters leave room for a hash
                                // plus eight hex digits, and 7 for a hash plus six. The same i is
                                // passed to getHexString for the starting text.
                                if (pickerBuilder.i) {
                                    pickerBuilder.f_2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                                } else {
                                    pickerBuilder.f_2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                                }
                                pickerBuilder.b.addView(pickerBuilder.f_2, layoutParams3);
                                pickerBuilder.f_2.setText(Utils.getHexString(pickerBuilder.getStartColor(pickerBuilder.initialColor), pickerBuilder.i));
                                pickerBuilder.colorPickerView.setColorEdit(pickerBuilder.f_2);
                            }
                            // When l is set, a preview row is inflated and kept GONE while
                            // swatches are added to g. It is then made VISIBLE (0) and handed to
                            // the wheel with the start offset.
                            if (pickerBuilder.l) {
                                pickerBuilder.g = (LinearLayout) View.inflate(context, com.flask.colorpicker.R.layout.color_preview, null);
                                pickerBuilder.g.setVisibility(8);
                                pickerBuilder.b.addView(pickerBuilder.g);
                                // With an empty initialColor, no swatch is added to g.
                                if (pickerBuilder.initialColor.length == 0) {
                                    ((ImageView) View.inflate(context, com.flask.colorpicker.R.layout.color_selector, null)).setImageDrawable(new ColorDrawable(-1));
                                } else {
                                    // For example, with initialColor {red, blue, null} and m = 5,
                                    // two swatches are added and the loop stops at the null. With
                                    // m = 1, only red is added.
                                    int i = 0;
                                    while (true) {
                                        Integer[] previewColors = pickerBuilder.initialColor;
                                        // Swatches stop at the first null entry, at the end of initialColor,
                                        // or after m of them, whichever comes first.
                                        if (i < previewColors.length && i < pickerBuilder.m && previewColors[i] != null) {
                                            LinearLayout linearLayout = (LinearLayout) View.inflate(context, com.flask.colorpicker.R.layout.color_selector, null);
                                            ((ImageView) linearLayout.findViewById(com.flask.colorpicker.R.id.image_preview)).setImageDrawable(new ColorDrawable(pickerBuilder.initialColor[i]));
                                            pickerBuilder.g.addView(linearLayout);
                                            i++;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                                pickerBuilder.g.setVisibility(0);
                                pickerBuilder.colorPickerView.setColorPreview(pickerBuilder.g, pickerBuilder.getStartOffset(pickerBuilder.initialColor));
                            }
                            // The dialog is created only after every optional part has been added
                            // to the builder's views and both buttons are set.
                            pickerBuilder.builder.create().show();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            
                        }
                    });
                }
            });
            // The back arrow routes through onBackPressed, so the same stored flag decides where
            // it leads.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        /**
         * Opens Change_theme_activity using the same two paths as the background row. When
         * interstitialAd is loaded, the launch waits for the callback; otherwise it happens
         * immediately.
         */
        public void openChangeTheme() {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1EFF7F7557CC1E9A59C68EF274FBC7E5").build());
                        // On this path pendingIntent is set only when the ad closes, so until then
                        // it still holds the previous launch.
                        pendingIntent = new Intent(Setting_activity.this, Change_theme_activity.class);
                        startActivity(pendingIntent);
                    }
                });
            } else {
                pendingIntent = new Intent(Setting_activity.this, Change_theme_activity.class);
                startActivity(pendingIntent);
            }

        }

        /**
         * Opens Widget_activity using the same two paths. When interstitialAd is loaded, the
         * start is deferred to the callback; otherwise it is immediate.
         */
        public void openWidgetSettings() {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1EFF7F7557CC1E9A59C68EF274FBC7E5").build());
                        // As with the theme row, the next interstitial is requested before
                        // Widget_activity starts.
                        pendingIntent = new Intent(Setting_activity.this, Widget_activity.class);
                        startActivity(pendingIntent);
                    }
                });
            } else {
                pendingIntent = new Intent(Setting_activity.this, Widget_activity.class);
                startActivity(pendingIntent);
            }

        }


        /**
         * Maps a seek-bar step to alpha linearly: 0 gives 0.0 and 5 gives 0.5. The method does no
         * clamping; only the bar's 0–9 range keeps results between 0.0 and about 0.9.
         */
        public float alphaFromProgress(int i) {
            return ((float) i) * 0.1f;
        }

        /**
         * Each of the twelve key frames appends its own character to typedNumber, then calls
         * playKeySound. For example, tapping 1, 2 and # in turn leaves "12#". Any other view id
         * falls to default and changes nothing.
         */
        @Override
        public void onClick(View view) {
            StringBuilder stringBuilder;
            switch (view.getId()) {
                case R.id.frame_0:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("0");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                case R.id.frame_1:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("1");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                case R.id.frame_2:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("2");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                case R.id.frame_3:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("3");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                case R.id.frame_4:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("4");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                case R.id.frame_5:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("5");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                case R.id.frame_6:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("6");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                case R.id.frame_7:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("7");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                case R.id.frame_8:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("8");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                case R.id.frame_9:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("9");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                case R.id.frame_hash:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("#");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                case R.id.frame_star:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(typedNumber);
                    stringBuilder.append("*");
                    typedNumber = stringBuilder.toString();
                    playKeySound();
                    return;
                // Views without a listed id, such as the unregistered call image, change neither
                // typedNumber nor the sound.
                default:
                    return;
            }
        }

        @Override
        public void onResume() {
            // Reapplies the stored background, overlay and theme, so values changed in preferences
            // while another screen was in front show on return.
            super.onResume();
            refreshTheme();
        }

        /**
         * Reads the background path, opacity and theme index fresh from preferenceStore on each
         * call. The theme index must be valid in both keyBackgrounds and keyTextColors, or an
         * ArrayIndexOutOfBoundsException is thrown.
         */
        public void refreshTheme() {
            // A null or empty path selects default_bg. Any other path is decoded through
            // SelectionHolder.loadBitmap and wrapped as a BitmapDrawable.
            if (preferenceStore.getBackgroundPath() == null || preferenceStore.getBackgroundPath().isEmpty()) {
                backgroundImage.setBackgroundResource(R.drawable.default_bg);
            } else {
                backgroundImage.setBackgroundDrawable(new BitmapDrawable(getResources(), SelectionHolder.loadBitmap(preferenceStore.getBackgroundPath())));
            }
            // The overlay is recoloured from colorValue rather than from preferences, so it shows
            // the last colour confirmed with OK or loaded in onCreate.
            opacityImage.setBackgroundColor(colorValue);
            opacityImage.setAlpha(Float.parseFloat(preferenceStore.getOpacity()));
            keyImage0.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            keyImage1.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            keyImage2.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            keyImage3.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            keyImage4.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            keyImage5.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            keyImage6.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            keyImage7.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            keyImage8.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            keyImage9.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            starImage.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            hashImage.setImageResource(SelectionHolder.keyBackgrounds[preferenceStore.getThemeIndex()]);
            // keyTextColors holds colour resource ids, which getColor resolves to ARGB ints for
            // the labels.
            digit0Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
            digit1Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
            digit2Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
            digit3Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
            digit4Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
            digit5Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
            digit6Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
            digit7Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
            digit8Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
            digit9Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
            hashLabel.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
            starLabel.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[preferenceStore.getThemeIndex()]));
        }

        /**
         * Plays the click only while the stored key-sound flag is on, and logs instead when the
         * flag is off. The flag is the same one that both sound handlers write.
         */
        public void playKeySound() {
            if (preferenceStore.isKeySoundEnabled()) {
                clickSound.start();
                return;
            }
            Log.i("media player", "nothing to do");
        }
    }
