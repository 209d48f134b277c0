/*
 * Handles a tap on a ContactAdapter row by passing the bound contact's name and number to the
 * adapter's ContactSaver.
 */
package app.adapter;

import android.view.View;

import app.model.ContactItem;

public class ContactRowClickListener implements View.OnClickListener {

	public final ContactAdapter adapter;
	public final ContactItem contact;


	public ContactRowClickListener(ContactAdapter contactAdapter, ContactItem current_contact) {
		this.adapter = contactAdapter;
		this.contact = current_contact;
	}


	@Override
	public void onClick(View view) {
		adapter.actionHandler.saveContact(contact.name, this.contact.number);
	}
}
