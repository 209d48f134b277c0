/*
 * Saves the contact bound to a ContactListAdapter row by passing its name and number to the
 * adapter's ContactSaver.
 */
package app.adapter;

import android.view.View;

import app.model.ContactItem;

public class ContactListRowClickListener implements View.OnClickListener {

	public final ContactListAdapter adapter;
	public final ContactItem contact;


	public ContactListRowClickListener(ContactListAdapter contactListAdapter, ContactItem current_contact) {
		this.adapter = contactListAdapter;
		this.contact = current_contact;
	}

	@Override
	public void onClick(View view) {
		// The contact was fixed when the row was bound.
		adapter.actionHandler.saveContact(this.contact.name, this.contact.number);
	}
}
