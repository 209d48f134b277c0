/*
 * Lists the device's phone numbers with contact names, with search, a fast scroller and a way
 * through to a details screen. On API 23 and up, onCreate asks for READ_CONTACTS through Dexter
 * and runs LoadContactsTask only if it is granted; below 23 the task runs straight away. The task
 * empties the shared contacts list on the UI thread, queries phone rows in the background, refills
 * the list afterwards and refreshes the adapter that holds that same list. Search text goes to the
 * adapter's filter, and saveContact opens Contact_details_activity with the name and number as the
 * extras that screen reads.
 */
package com.dalratec.photocallerscreendialer.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ContactBannerAdListener;
import app.ads.ContactNativeAdListener;
import app.adapter.ContactAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.util.ContactSaver;
import app.model.ContactItem;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dalratec.photocallerscreendialer.Const.RecyclerViewFastScroller;
import com.dalratec.photocallerscreendialer.R;

import java.util.ArrayList;
import java.util.List;

public class Contact_activity extends AppCompatActivity implements ContactSaver {

    public RecyclerView recyclerView;
    public ContactAdapter contactAdapter;
    public ProgressBar loadingProgress;
    public TextView emptyText;
    /**
     * Shared with contactAdapter and rewritten by LoadContactsTask; it must change only on the UI
     * thread and be followed by a notify on the adapter.
     */
    public List<ContactItem> contacts = new ArrayList<>();
    public RecyclerViewFastScroller fastScroller;
    public SearchView searchView;
    public ImageView backButton;
    public TextView adsText;
    public ProgressBar progressBar;
    public RelativeLayout bannerContainer;
    public AdView adView;
    public NativeBannerAd nativeBannerAd;

    @Override
    public void onBackPressed() {
        // Back does not use the default behaviour: after BackPressHelper.handleBackPress() it
        // starts Home_activity and finishes this screen.
        BackPressHelper.handleBackPress();
        startActivity(new Intent(this, Home_activity.class));
        finish();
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
        setContentView(R.layout.activity_contact);

        //ads
        progressBar = (ProgressBar) findViewById(R.id.progreesBar2);
        adsText = (TextView) findViewById(R.id.text_ads2);

        bannerContainer = (RelativeLayout) findViewById(R.id.native_banner);

        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.native_banner_placement_id));
        NativeAdLayout adview = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        nativeBannerAd.setAdListener(new ContactNativeAdListener(this, nativeBannerAd, adview));
        nativeBannerAd.loadAd();

        adView = new AdView(this, getResources().getString(R.string.banner_placement_id), AdSize.BANNER_HEIGHT_50);
        RelativeLayout  addContainer = (RelativeLayout) findViewById(R.id.banner_container);
        addContainer.addView(adView);
        adView.setAdListener(new ContactBannerAdListener(this, addContainer));
        adView.loadAd();

        backButton = (ImageView) findViewById(R.id.img_back);
        searchView = (SearchView) findViewById(R.id.searchView);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        loadingProgress = (ProgressBar) findViewById(R.id.progress);
        emptyText = (TextView) findViewById(R.id.txt_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Orientation 1 is vertical, so a divider is drawn between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fast_recycler_view_scroller);
        // This second setLayoutManager replaces the one set above, so this subclass is the manager
        // in use; it re-checks the fast scroller after every layout pass.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // The scroller shows only when the first position is 0 and the adapter holds more
                // items than findLastVisibleItemPosition() minus that position plus one. A result
                // of -1 hides it. Any other first position leaves the visibility as it was.
                if (firstVisibleItemPosition != 0) {
                    if (firstVisibleItemPosition == -1) {
                        fastScroller.setVisibility(8);
                    }
                } else if (contactAdapter.getItemCount() > (findLastVisibleItemPosition() - firstVisibleItemPosition) + 1) {
                    fastScroller.setVisibility(0);
                } else {
                    fastScroller.setVisibility(8);
                }
            }
        });
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViews(R.layout.recycleview_fastscroll, R.id.fast_recycler_view_scroller_bubble, R.id.fast_recycler_view_scroller_handle);
        contactAdapter = new ContactAdapter(this, contacts, this);
        recyclerView.setAdapter(contactAdapter);
        // READ_CONTACTS is a runtime permission from API 23, so only there is it requested first;
        // older versions grant it at install.
        if (Build.VERSION.SDK_INT >= 23) {
            // "1" is the only flag value that lets loadContacts start the task.
            loadContacts("1");
        } else {
            new LoadContactsTask().execute(new Void[0]);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String str) {
                // Each keystroke re-filters the adapter with the current text, including an empty
                // string when the box is cleared.
                contactAdapter.getFilter().filter(str);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String str) {
                // Submit checks the full contacts list first: a case-insensitive name match or a
                // number containing the text applies the filter; with no match the current filter
                // stays and a long toast (duration 1) shows.
                if (contacts.stream().anyMatch(c -> c.name.toLowerCase().contains(str.toLowerCase()) || c.number.contains(str))) {
                    contactAdapter.getFilter().filter(str);
                    return false;
                }
                Toast.makeText(Contact_activity.this, "No Match found", 1).show();
                return false;
            }
        });
    }

    public void loadContacts(final String flag) {
        // Dexter asks for the permission and answers asynchronously, so contacts load only after
        // the user has responded.
        Dexter.withActivity(this).withPermissions("android.permission.READ_CONTACTS").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // No rationale screen is shown; the request goes straight on to the system dialog.
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // A denial, or any flag other than "1", starts no task, so the list stays empty
                // and emptyText stays as the layout set it.
                if (report.areAllPermissionsGranted() && flag.equals("1")) {
                    new LoadContactsTask().execute(new Void[0]);
                }
            }
        }).check();
    }

    @Override
    public void saveContact(String name, String phone) {
        Intent intent = new Intent(this, Contact_details_activity.class);
        intent.putExtra("name", name);
        intent.putExtra("number", phone);
        startActivity(intent);
    }

    public class LoadContactsTask extends AsyncTask<Void, Void, Void> {
        // Filled off the UI thread; onPostExecute hands the rows to contacts on the UI thread.
        public List<ContactItem> loaded = new ArrayList<>();

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPreExecute() {
            super.onPreExecute();
            // Clears on the UI thread before the background query; onPostExecute refills the same
            // list the adapter was given.
            contacts.clear();
            loadingProgress.setVisibility(0);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Queries one row per phone number, not per contact, so a person with two numbers
            // appears twice. Columns are read by their place in this projection: 0 name, 1 photo
            // URI, 2 number, 3 photo id; rows come sorted by sort_key.
            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"display_name", "photo_uri", "data1", "photo_id"}, null, null, "sort_key");
            // An empty result skips the loop, and the cursor is still closed below.
            if (phones.moveToFirst()) {
                do {
                    String name = phones.getString(0);
                    String phoneNumber = phones.getString(2);
                    String uri = phones.getString(1);
                    long photoId = phones.getLong(3);
                    ContactItem contact = new ContactItem();
                    contact.name = name;
                    contact.number = phoneNumber;
                    // Only name and number are stored on each ContactItem.
                    loaded.add(contact);
                } while (phones.moveToNext());
            }
            phones.close();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingProgress.setVisibility(8);
            // Runs on the UI thread, so the adapter's list is changed here and never from the
            // background thread.
            contacts.addAll(loaded);
            // With no rows the empty message shows and the adapter is not notified; the list was
            // already cleared in onPreExecute.
            if (contacts.size() == 0) {
                emptyText.setVisibility(0);
                return;
            }
            emptyText.setVisibility(8);
            contactAdapter.notifyDataSetChanged();
        }
    }
}
