/*
 * Runs a phone keypad screen. onCreateView binds the keys, number field, themed background and
 * contact list, then loads contacts either at once or after READ_CONTACTS is granted through
 * ContactPermissionListener. Key presses append to number, and refreshInput copies it into
 * numberInput and plays the click sound; backspace and call act only when the shared jump
 * animation ends. A call from the call key, or from saveContact, goes through
 * requestCallPermission on API 23 and up, or straight to placeCall below that. updateTheme
 * repaints the background, overlay and key colours from AppPreferences on creation and on every
 * pause.
 */
package app.dialpad;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactListAdapter;

import app.util.AppPreferences;
import app.util.ContactSaver;
import app.util.SelectionHolder;
import app.model.ContactItem;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dalratec.photocallerscreendialer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialpad screen. Typed digits accumulate in number and are mirrored into numberInput. Contacts
 * are listed below the keypad, and tapping one calls back into saveContact through ContactSaver.
 */
public class DialpadFragment extends Fragment implements ContactSaver, View.OnClickListener {
    public EditText numberInput;
    public ImageView backspaceButton;
    public ImageView zeroImage;
    public ImageView oneImage;
    public ImageView twoImage;
    public ImageView threeImage;
    public ImageView fourImage;
    public ImageView fiveImage;
    public ImageView sixImage;
    public ImageView sevenImage;
    public ImageView eightImage;
    public ImageView nineImage;
    public ImageView hashImage;
    public ImageView starImage;
    /**
     * The same list object is handed to the adapter in onCreateView, and ContactLoader clears and
     * refills it in place rather than assigning a new list.
     */
    public List<ContactItem> contacts = new ArrayList<>();
    public ContactListAdapter contactAdapter;
    public RecyclerView contactsList;
    public ImageView callButton;

    public ImageView backgroundImage;
    public ImageView opacityImage;
    /**
     * Starts as white and is applied to the overlay in onCreateView before updateTheme replaces it
     * with the stored colour.
     */
    public int backgroundColor = Color.parseColor("#ffffff");
    public AppPreferences settings;
    /**
     * Created at the end of onCreateView and released in onDestroyView; refreshInput starts it on
     * every key press when key sounds are on.
     */
    public MediaPlayer keyPlayer = null;

    public ProgressBar progressBar;

    public TextView zeroLabel;
    public TextView oneLabel;
    public TextView digit2Label;
    public TextView digit3Label;
    public TextView digit4Label;
    public TextView digit5Label;
    public TextView digit6Label;
    public TextView digit7Label;
    public TextView digit8Label;
    public TextView digit9Label;
    public TextView hashLabel;
    public TextView starLabel;
    public TextView emptyLabel;


    /**
     * Holds the dialled text; refreshInput overwrites numberInput from it, while the backspace
     * path copies the field back into it.
     */
    public String number = "";

    /**
     * One Animation object is shared by the backspace and call buttons, and each press installs
     * its own listener, so the action run at the end is that of the last button pressed.
     */
    public Animation jumpAnimation;

    public DialpadFragment() {
        // Required empty public constructor
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-applies the stored theme whenever the fragment pauses, then hides the soft keyboard
        // using the number field's window.
        updateTheme();

        Activity activity = getActivity();
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
    }

    /**
     * Needs settings and every view found in onCreateView, so it must run only after those
     * lookups. A null or empty background path falls back to the bundled default drawable.
     */
    public void updateTheme() {
        if (settings.getBackgroundPath() == null || settings.getBackgroundPath().isEmpty()) {
            backgroundImage.setBackgroundResource(R.drawable.default_bg);
        } else {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),
                    SelectionHolder.loadBitmap(settings.getBackgroundPath()));
            backgroundImage.setBackgroundDrawable(bitmapDrawable);
        }

        // Reads the colour straight from the preferences under colorKey, with white when nothing
        // is stored.
        backgroundColor = settings.preferences.getInt(settings.colorKey, Color.parseColor("#ffffff"));
        opacityImage.setBackgroundColor(backgroundColor);
        // The opacity is stored as text, so a value of "0.5" gives a half-transparent overlay; a
        // non-numeric string makes parseFloat throw NumberFormatException.
        opacityImage.setAlpha(Float.parseFloat(settings.getOpacity()));

        // The theme index picks one entry for all twelve keys, so with index 2 every key shows
        // keyBackgrounds[2]; the index must be within range of both keyBackgrounds and
        // keyTextColors.
        zeroImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);
        oneImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);
        twoImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);
        threeImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);
        fourImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);
        fiveImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);
        sixImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);
        sevenImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);
        eightImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);
        nineImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);
        starImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);
        hashImage.setImageResource(SelectionHolder.keyBackgrounds[settings.getThemeIndex()]);

        // keyTextColors holds resource ids, which getColor resolves to ARGB values before they are
        // applied.
        zeroLabel.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
        oneLabel.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
        digit2Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
        digit3Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
        digit4Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
        digit5Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
        digit6Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
        digit7Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
        digit8Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
        digit9Label.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
        hashLabel.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
        starLabel.setTextColor(getResources().getColor(SelectionHolder.keyTextColors[settings.getThemeIndex()]));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View retView = inflater.inflate(R.layout.fragment_dialpad, container, false);

        // Loaded before any click listener is set, since the backspace and call cases in onClick
        // start it.
        this.jumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.jump);
        // Must be set before the opacity lines and updateTheme below, which both read from it.
        settings = AppPreferences.getInstance(getActivity());

        numberInput = (EditText) retView.findViewById(R.id.edt_input);
        backspaceButton = (ImageView) retView.findViewById(R.id.img_backspace);
        backgroundImage = (ImageView) retView.findViewById(R.id.img_background);
        opacityImage = (ImageView) retView.findViewById(R.id.img_opacity);

        zeroLabel = (TextView) retView.findViewById(R.id.txt_0);
        oneLabel = (TextView)retView.findViewById(R.id.txt_1);
        digit2Label = (TextView)retView.findViewById(R.id.txt_2);
        digit3Label = (TextView)retView.findViewById(R.id.txt_3);
        digit4Label = (TextView)retView.findViewById(R.id.txt_4);
        digit5Label = (TextView)retView.findViewById(R.id.txt_5);
        digit6Label = (TextView)retView.findViewById(R.id.txt_6);
        digit7Label = (TextView)retView.findViewById(R.id.txt_7);
        digit8Label = (TextView)retView.findViewById(R.id.txt_8);
        digit9Label = (TextView)retView.findViewById(R.id.txt_9);
        starLabel = (TextView)retView.findViewById(R.id.txt_star);
        hashLabel = (TextView)retView.findViewById(R.id.txt_hash);

        zeroImage = (ImageView) retView.findViewById(R.id.img_0);
        oneImage = (ImageView) retView.findViewById(R.id.img_1);
        twoImage = (ImageView) retView.findViewById(R.id.img_2);
        threeImage = (ImageView) retView.findViewById(R.id.img_3);
        fourImage = (ImageView) retView.findViewById(R.id.img_4);
        fiveImage = (ImageView) retView.findViewById(R.id.img_5);
        sixImage = (ImageView) retView.findViewById(R.id.img_6);
        sevenImage = (ImageView) retView.findViewById(R.id.img_7);
        eightImage = (ImageView) retView.findViewById(R.id.img_8);
        nineImage = (ImageView) retView.findViewById(R.id.img_9);
        hashImage = (ImageView) retView.findViewById(R.id.img_hash);
        starImage = (ImageView) retView.findViewById(R.id.img_star);

        callButton = (ImageView) retView.findViewById(R.id.img_keypad_call);
        // The call key and every key frame below send their clicks to onClick, which picks an
        // action by view id.
        callButton.setOnClickListener(this);

        retView.findViewById(R.id.frame_0).setOnClickListener(this);
        retView.findViewById(R.id.frame_1).setOnClickListener(this);
        retView.findViewById(R.id.frame_2).setOnClickListener(this);
        retView.findViewById(R.id.frame_3).setOnClickListener(this);
        retView.findViewById(R.id.frame_4).setOnClickListener(this);
        retView.findViewById(R.id.frame_5).setOnClickListener(this);
        retView.findViewById(R.id.frame_6).setOnClickListener(this);
        retView.findViewById(R.id.frame_7).setOnClickListener(this);
        retView.findViewById(R.id.frame_8).setOnClickListener(this);
        retView.findViewById(R.id.frame_9).setOnClickListener(this);
        retView.findViewById(R.id.frame_star).setOnClickListener(this);
        retView.findViewById(R.id.frame_hash).setOnClickListener(this);

        // Puts the cursor at the start of the field and gives it focus when the screen opens.
        numberInput.setSelection(0);
        numberInput.setSelection(0);
        numberInput.requestFocus();
        // Keeps the backspace icon in step with the field, so any setText that empties it, as the
        // long press does, also hides the icon.
        numberInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() != 0) {
                    backspaceButton.setVisibility(View.VISIBLE);
                } else {
                    backspaceButton.setVisibility(View.GONE);
                }
            }
        });

        // A long press clears both the field and number at once; returning false leaves the press
        // unconsumed.
        backspaceButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                numberInput.setText("");
                backspaceButton.setVisibility(View.GONE);
                number = "";
                return false;
            }
        });

        // The field's id matches no case in onClick, so a tap on it falls to the empty default
        // branch.
        numberInput.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);

        // Applies the initial white overlay; updateTheme at the end of this method sets it again
        // from the stored values.
        opacityImage.setBackgroundColor(backgroundColor);
        opacityImage.setAlpha(Float.parseFloat(settings.getOpacity()));

        contactsList = (RecyclerView) retView.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) retView.findViewById(R.id.progress);
        emptyLabel = (TextView) retView.findViewById(R.id.txt_empty);
        contactsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactsList.setItemAnimator(new DefaultItemAnimator());
        contactsList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // This fragment is passed as the ContactSaver that the adapter calls back through
        // saveContact.
        contactAdapter = new ContactListAdapter(getActivity(), contacts, this);
        contactsList.setAdapter(contactAdapter);

        // From API 23 contacts load only once Dexter reports READ_CONTACTS granted, using request
        // code "1"; older versions load straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Dexter.withActivity(getActivity())
                    .withPermissions(Manifest.permission.READ_CONTACTS)
                    .withListener(new ContactPermissionListener(this, "1"))
                    .check();
        } else {
            new ContactLoader().execute();
        }

        // Runs after every view above has been found, because updateTheme touches all of them.
        updateTheme();


        // onDestroyView checks this player for null before releasing it, since MediaPlayer.create
        // can return null.
        keyPlayer = MediaPlayer.create(getActivity(), R.raw.buttonclick);

        return retView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view makes its own click player in onCreateView, so it is released with the view.
        if (keyPlayer != null) {
            keyPlayer.release();
        }
    }

    @Override
    public void onClick(View v) {
        // Each key adds one character to the end of number, so pressing 5 and then # turns "12"
        // into "125#", which refreshInput then shows.
        switch (v.getId()) {
            case R.id.frame_0:
                number += "0";
                refreshInput();
                break;
            case R.id.frame_1:
                number += "1";
                refreshInput();
                break;
            case R.id.frame_2:
                number += "2";
                refreshInput();
                break;
            case R.id.frame_3:
                number += "3";
                refreshInput();
                break;
            case R.id.frame_4:
                number += "4";
                refreshInput();
                break;
            case R.id.frame_5:
                number += "5";
                refreshInput();
                break;
            case R.id.frame_6:
                number += "6";
                refreshInput();
                break;
            case R.id.frame_7:
                number += "7";
                refreshInput();
                break;
            case R.id.frame_8:
                number += "8";
                refreshInput();
                break;
            case R.id.frame_9:
                number += "9";
                refreshInput();
                break;
            case R.id.frame_star:
                number += "*";
                refreshInput();
                break;
            case R.id.frame_hash:
                number += "#";
                refreshInput();
                break;
            // Backspace edits the text shown in the field rather than number, and only once the
            // animation has finished.
            case R.id.img_backspace:
                backspaceButton.startAnimation(jumpAnimation);
                // The listener only has to be in place before the animation ends, so attaching it
                // just after startAnimation still works.
                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // For example "123" becomes "12", number is set to "12" and the cursor
                        // moves to the end. An empty field instead calls refreshInput, which
                        // rewrites the field from number and plays the click.
                        String numberText = numberInput.getText().toString();
                        if (numberText.length() > 0) {
                            numberText = numberText.substring(0,
                                    numberText.length() - 1);
                            numberInput.setText(numberText);
                            number = numberText;
                            numberInput.setSelection(numberInput.length());
                        } else {
                            refreshInput();
                        }
                    }
                });
                break;

            case R.id.img_keypad_call:
                // The same shared animation is used as for backspace, so this listener replaces
                // any one left by a previous press.
                callButton.startAnimation(jumpAnimation);
                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Syncs the field from number, and plays the click, before the empty
                        // check, so pressing call with nothing typed still plays the key sound.
                        refreshInput();
                        if (number.length() <= 0) {
                            return;
                        }

                        // From API 23 CALL_PHONE must be granted at run time, so the call is made
                        // from the Dexter callback instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestCallPermission();
                        } else {
                            placeCall();
                        }
                    }
                });
                break;

            default:
        }
    }

    /**
     * Reached after CALL_PHONE is granted, or directly on older API levels, where the permission
     * is granted at install. The number is read when the intent is built, not when the call was
     * requested.
     */
    public void placeCall() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Dials number as a tel: URI, with "#" encoded so it is not read as a fragment. ACTION_CALL
        // starts the call immediately, with no confirmation screen.
        intent.setData(Uri.fromParts("tel", number, null));
        startActivity(intent);
    }

    /**
     * The call goes through only when CALL_PHONE is granted. A denial does nothing; the rationale
     * callback goes straight back to the system prompt.
     */
    public void requestCallPermission() {
        // The check returns at once and the listener runs later; placeCall happens only if the
        // report shows every requested permission granted.
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.CALL_PHONE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            placeCall();
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Replaces the field text with number and moves the cursor to the end, so "12" gives a
     * selection at index 2. Any text typed into the field some other way is overwritten on the
     * next key press.
     */
    public void refreshInput() {
        numberInput.setText(number);
        numberInput.setSelection(numberInput.length());

        // Plays the click only when key sounds are enabled; otherwise it just writes a log line.
        if (settings.isKeySoundEnabled()) {
            keyPlayer.start();
        } else {
            Log.i("media player", "nothing to do");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads phone rows as an AsyncTask: onPreExecute and onPostExecute run on the UI thread and
     * doInBackground on a worker thread, so fragment views are touched only in the first and last.
     */
    public class ContactLoader extends AsyncTask<Void, Void, Void> {
        // Filled off the UI thread; onPostExecute hands the rows to contacts on the UI thread.
        public List<ContactItem> loaded = new ArrayList<>();
        // Taken on the UI thread, since the fragment may have left its activity by the query.
        public ContentResolver resolver;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The shared list is emptied before the query so that a second load does not duplicate
            // rows.
            contacts.clear();
            resolver = getActivity().getContentResolver();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Queries the phone-number table, which has one row per number, so a contact with two
            // numbers becomes two items.
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String projection[] = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_ID};
            // Rows are ordered by the contacts provider's sort_key column.
            String sortOrder = "sort_key";
            Cursor contactCursor = resolver.query(uri, projection, null, null, sortOrder);
            // moveToFirst returns false on an empty result, leaving loaded empty so onPostExecute
            // shows the empty label.
            if (contactCursor.moveToFirst()) {
                do {
                    // Column indexes follow the projection order: 0 name, 1 photo URI, 2 number, 3
                    // photo id.
                    String name = contactCursor.getString(0);
                    // This local variable shadows the fragment's number field, so loading contacts
                    // leaves the dialled number untouched.
                    String number = contactCursor.getString(2);
                    String photo_uri = contactCursor.getString(1);
                    long photoId = contactCursor.getLong(3);
                    ContactItem item = new ContactItem();
                    item.name = name;
                    item.number = number;
                    loaded.add(item);
                }
                while (contactCursor.moveToNext());
            }
            contactCursor.close();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // Moves the background results into the shared list on the UI thread, then shows the
            // empty label when there are no rows and refreshes the adapter when there are some.
            contacts.addAll(loaded);
            if (contacts.size() == 0) {
                emptyLabel.setVisibility(View.VISIBLE);
            } else {
                emptyLabel.setVisibility(View.GONE);
                contactAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets number to the given number and calls it through the same permission path as the call
     * key; the name is not used and the number field is not redrawn.
     */
    @Override
    public void saveContact(String name, String number) {
        this.number = number;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestCallPermission();
        } else {
            placeCall();
        }
    }
}
