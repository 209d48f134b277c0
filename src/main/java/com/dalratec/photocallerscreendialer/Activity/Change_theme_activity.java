/*
 * Lists the themes in SelectionHolder.themes as a two-column grid with 5 dp gaps, and closes with
 * a short confirmation toast once a theme has been applied. A native banner ad and a 50-dp banner
 * ad load when the screen is created and are destroyed with it. The inner decoration class
 * computes each cell's offsets so the columns come out the same width.
 */
package com.dalratec.photocallerscreendialer.Activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ThemeBannerAdListener;
import app.ads.ThemeNativeAdListener;
import app.adapter.ThemeAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppPreferences;
import app.util.SelectionHolder;
import app.util.ThemeChangeListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.dalratec.photocallerscreendialer.R;

/**
 * Grid of themes. Applying one is handled through the adapter, which calls back onThemeChanged.
 */
public class Change_theme_activity extends AppCompatActivity implements ThemeChangeListener {
    public RecyclerView recyclerView;

    public ThemeAdapter themeAdapter;
    public TextView titleText;
    public ImageView backButton;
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
        setContentView(R.layout.activity_change_theme);

        //ads
        progressBar = (ProgressBar) findViewById(R.id.progreesBar2);
        adsText = (TextView) findViewById(R.id.text_ads2);

        bannerContainer = (RelativeLayout) findViewById(R.id.native_banner);

        // The native banner listener receives both the ad and the layout it is shown in; loading
        // starts at once.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.native_banner_placement_id));
        NativeAdLayout adview = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        nativeBannerAd.setAdListener(new ThemeNativeAdListener(this, nativeBannerAd, adview));
        nativeBannerAd.loadAd();

        // Added to banner_container before loadAd, so the container already holds the view when
        // the ad loads.
        adView = new AdView(this, getResources().getString(R.string.banner_placement_id), AdSize.BANNER_HEIGHT_50);
        RelativeLayout  addContainer = (RelativeLayout) findViewById(R.id.banner_container);
        addContainer.addView(adView);
        adView.setAdListener(new ThemeBannerAdListener(this, addContainer));
        adView.loadAd();

        AppPreferences.getInstance(this);
        backButton = (ImageView) findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        titleText.setText("Select Theme");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Unit 1 is dip, so the gap is 5 dp in pixels; at density 2.75 that is 13.75, which
        // Math.round makes 14 px.
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Math.round(TypedValue.applyDimension(1, 5, getResources().getDisplayMetrics())), true));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // Giving this activity as the ThemeChangeListener is what links a theme being applied in
        // the adapter to onThemeChanged.
        themeAdapter = new ThemeAdapter(this, SelectionHolder.themes, this);
        recyclerView.setAdapter(themeAdapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onThemeChanged() {
     // Duration 0 is Toast.LENGTH_SHORT; finish() then returns to the screen that opened this one.
     Toast.makeText(this, "Theme apply sucessfully.", 0).show();
     finish();
    }

    /**
     * Computes per-cell offsets for a grid so that all columns keep an equal width, with the outer
     * edges spaced or left flush.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            int space;
            if (this.includeEdge) {
                space = this.spacing;
                // With includeEdge and 14 px over two columns: column 0 gets left 14, right 7 and
                // column 1 gets left 7, right 14, so both outer margins and the 7 + 7 middle gap
                // come to 14. Only positions 0 and 1 get top spacing; every cell gets bottom
                // spacing.
                rect.left = space - ((this.spacing * column) / this.spanCount);
                rect.right = ((column + 1) * this.spacing) / this.spanCount;
                if (position < this.spanCount) {
                    rect.top = this.spacing;
                }
                rect.bottom = this.spacing;
                return;
            }
            space = this.spacing;
            // Edge-less case with the same numbers: column 0 gets left 0, right 7 and column 1
            // gets left 7, right 0, so space sits only between columns; top spacing begins at
            // position 2.
            rect.left = (this.spacing * column) / this.spanCount;
            rect.right = space - (((column + 1) * this.spacing) / this.spanCount);
            if (position >= this.spanCount) {
                rect.top = this.spacing;
            }
        }
    }
}
