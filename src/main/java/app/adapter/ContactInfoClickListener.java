/*
 * Handles a tap on a contact's info icon in ContactAdapter. It opens Contact_details_activity with
 * the contact's name and number in the "name" and "number" extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalratec.photocallerscreendialer.Activity.Contact_details_activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.model.ContactItem;

/**
 * Opens contact details. When the adapter's interstitialAd is loaded, the details screen
 * opens later from a callback instead of at once.
 */
public class ContactInfoClickListener implements View.OnClickListener {

	public final ContactAdapter adapter;
	public final ContactItem contact;


	public ContactInfoClickListener(ContactAdapter contactAdapter, ContactItem current_contact) {
		this.adapter = contactAdapter;
		this.contact = current_contact;
	}


	@Override
	public void onClick(View view) {
		// With no ad ready, the code falls through and opens the details at once.
		if (adapter.interstitialAd.isLoaded()) {
			adapter.interstitialAd.show();
			// Set after show(). It replaces any earlier listener on the shared ad, so when the ad
			// closes, the contact opened is the last one tapped.
			adapter.interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// Starts loading the next ad before navigating, so a later tap can show one
					// again.
					adapter.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1EFF7F7557CC1E9A59C68EF274FBC7E5").build());
					Intent intent = new Intent(adapter.context, Contact_details_activity.class);
					intent.putExtra("name", contact.name);
					intent.putExtra("number", contact.number);
					adapter.context.startActivity(intent);
				}
			});
			return;
		}
		Intent intent = new Intent(adapter.context, Contact_details_activity.class);
		intent.putExtra("name", contact.name);
		intent.putExtra("number", contact.number);
		adapter.context.startActivity(intent);
	}
}
