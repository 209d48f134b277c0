/*
 * Lets the user pick a call-screen background from a two-column grid, either a bundled image or a
 * gallery photo, and sends it to Crop_activity. The chosen bitmap and position travel through
 * static fields of SelectionHolder rather than intent extras, so they must be set before the crop
 * screen starts. Results return to onActivityResult by request code: 222 after a bundled image is
 * cropped, 100 for the gallery pick and 444 after a gallery image is cropped. A native banner ad
 * and a 50-dp banner ad load in onCreate and are destroyed in onDestroy.
 */
package com.dalratec.photocallerscreendialer.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BackgroundBannerAdListener;
import app.ads.BackgroundNativeAdListener;
import app.adapter.BackgroundAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppPreferences;
import app.util.OnItemSelectListener;
import app.util.SelectionHolder;
import app.model.BackgroundItem;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.dalratec.photocallerscreendialer.R;

import java.io.IOException;

public class Change_background_activity extends AppCompatActivity implements OnItemSelectListener {
    public RecyclerView recyclerView;

    public BackgroundAdapter backgroundAdapter;
    public TextView titleText;
    /**
     * Holds the SharedPreferences that the chosen background's position is written to, under
     * backgroundKey.
     */
    public AppPreferences preferenceStore;
    public ImageView backButton;

    public TextView adsText;
    public ProgressBar progressBar;
    public RelativeLayout bannerContainer;
    public AdView adView;
    public NativeBannerAd nativeBannerAd;

    @Override
    public void onItemSelected(int position) {
        // Grid position 0 is the gallery entry; every other position indexes
        // SelectionHolder.getBackgrounds() directly, so item 0 of that list is never decoded here.
        if (position == 0) {
            openGallery();
        } else {
            // Decodes the whole drawable resource into a bitmap before the crop screen opens;
            // Crop_activity is given nothing else, so it depends on this field being set first.
            SelectionHolder.selectedBitmap = BitmapFactory.decodeResource(getResources(), ((BackgroundItem) SelectionHolder.getBackgrounds().get(position)).imageRes);
            // Stored as a decimal string, e.g. position 3 becomes "3", which is the value
            // onActivityResult later saves.
            SelectionHolder.selectedBackground = position + "";
            startActivityForResult(new Intent(this, Crop_activity.class), 222);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 follows a bundled pick; resultCode -1 is RESULT_OK and 0 is RESULT_CANCELED.
        if (requestCode == 222) {
            if (resultCode == -1) {
                try {
                    // commit() writes synchronously, so the value is stored before finish(). If
                    // anything here throws, the method returns at once and the screen stays open.
                    preferenceStore.preferences.edit().putString(preferenceStore.backgroundKey, "" + SelectionHolder.selectedBackground).commit();
                    backgroundAdapter.notifyDataSetChanged();
                    finish();
                } catch (Exception e2) {
                    return;
                }
            } else if (resultCode == 0) {
                // A cancelled crop keeps this screen open and redraws the grid.
                backgroundAdapter.notifyDataSetChanged();
            }
        }



        // 444 follows the crop of a gallery image. This path writes no preference here; it only
        // passes RESULT_OK with an empty intent back to the screen that started this one, then
        // closes.
        if (requestCode == 444 && resultCode == -1) {
            setResult(-1, new Intent());
            finish();
        }
        // 100 is the pick started by openGallery; data.getData() is the chosen image's content
        // URI.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                // Loads the picked image at full size into the shared holder, then starts the
                // crop. On IOException the crop is not started, and a toast says so.
                SelectionHolder.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                startActivityForResult(new Intent(this, Crop_activity.class), 444);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
            }
        }
    }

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
        setContentView(R.layout.activity_change_background);

        //ads
        progressBar = (ProgressBar) findViewById(R.id.progreesBar2);
        adsText = (TextView) findViewById(R.id.text_ads2);

        bannerContainer = (RelativeLayout) findViewById(R.id.native_banner);

        // Both ads load asynchronously, and each listener is given the view it fills, so the
        // layout must contain these ids.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.native_banner_placement_id));
        NativeAdLayout adview = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        nativeBannerAd.setAdListener(new BackgroundNativeAdListener(this, nativeBannerAd, adview));
        nativeBannerAd.loadAd();

        adView = new AdView(this, getResources().getString(R.string.banner_placement_id), AdSize.BANNER_HEIGHT_50);
        RelativeLayout  addContainer = (RelativeLayout) findViewById(R.id.banner_container);
        // The banner is added to its container before loadAd, so it is already in the layout when
        // the ad arrives.
        addContainer.addView(adView);
        adView.setAdListener(new BackgroundBannerAdListener(this, addContainer));
        adView.loadAd();

        preferenceStore = AppPreferences.getInstance(this);
        backButton = (ImageView) findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        titleText.setText("Select Background");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // applyDimension with unit 1 (TypedValue.COMPLEX_UNIT_DIP) turns 5 dp into pixels, e.g. 10
        // px at density 2.0; true adds spacing at the outer edges too.
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Math.round(TypedValue.applyDimension(1, 5, getResources().getDisplayMetrics())), true));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // Passing this activity as the OnItemSelectListener is what routes grid taps to
        // onItemSelected.
        backgroundAdapter = new BackgroundAdapter(this, SelectionHolder.getBackgrounds(), this);
        recyclerView.setAdapter(backgroundAdapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void openGallery() {
        // The picked image comes back to onActivityResult under request code 100.
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
    }

    /**
     * Splits one spacing value across a grid's columns so every cell gets the same width and the
     * gaps between cells are equal.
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
            // column is the cell's index within its row, counting from 0.
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            int space;
            if (this.includeEdge) {
                space = this.spacing;
                // With includeEdge, spanCount 2 and spacing 10: column 0 gets left 10, right 5;
                // column 1 gets left 5, right 10, so both outer margins and the middle gap (5 + 5)
                // are 10 px. Positions 0 and 1 also get top 10, and every cell gets bottom 10.
                rect.left = space - ((this.spacing * column) / this.spanCount);
                rect.right = ((column + 1) * this.spacing) / this.spanCount;
                if (position < this.spanCount) {
                    rect.top = this.spacing;
                }
                rect.bottom = this.spacing;
                return;
            }
            space = this.spacing;
            // Without edges the outer sides get nothing: with spanCount 2 and spacing 10, column 0
            // has left 0, right 5 and column 1 has left 5, right 0. Top spacing starts at the
            // second row and no cell gets bottom spacing.
            rect.left = (this.spacing * column) / this.spanCount;
            rect.right = space - (((column + 1) * this.spacing) / this.spanCount);
            if (position >= this.spanCount) {
                rect.top = this.spacing;
            }
        }
    }
}
