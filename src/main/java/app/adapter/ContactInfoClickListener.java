package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalratec.photocallerscreendialer.Activity.Contact_details_activity;

import app.model.ContactItem;

/**
 * Opens contact details. When the adapter's interstitialAd a() check passes, the details screen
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
		if (adapter.interstitialAd.a()) {
			adapter.interstitialAd.a.c();
			// The callback first builds a new request from the same string as the adapter
			// constructor, then opens the details screen. Both paths must send the same "name" and
			// "number" extras.
			adapter.interstitialAd.a(new c.d.b.a.a.a_2() {
				@Override
				public void a() {
					c.d.b.a.a.c_2.a_2 adRequestBuilder = new c.d.b.a.a.c_2.a_2();
					adRequestBuilder.a.a("1E99F91744B1B4AB27C5A90CC474D003");
					adapter.interstitialAd.a(adRequestBuilder.a());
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
