/*
 * A contact list adapter with a letter avatar, a search filter, and save and info taps on each
 * row. Row taps go to ContactListRowClickListener, which calls ContactSaver. Info taps go to
 * ContactListInfoClickListener, which may show this adapter's interstitial before opening details.
 * The interstitial starts loading in the constructor. Searching narrows filteredContacts, and
 * allContacts keeps the full list.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalratec.photocallerscreendialer.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ContactItem;
import app.util.ColorPalette;
import app.util.ContactSaver;
import app.util.LetterIcon;

public class ContactListAdapter extends RecyclerView.Adapter implements Filterable {
	/**
	 * Source list for every filter pass.
	 */
	public List<ContactItem> allContacts;
	/**
	 * The list shown and counted by getItemCount. Each publishResults replaces it.
	 */
	public List<ContactItem> filteredContacts;
	public Context context;
	public ContactSaver actionHandler;
	/**
	 * Each new view holder replaces it with a fresh dialog.
	 */
	public ProgressDialog progressDialog;

	/**
	 * One ad shared by all rows. The info listener shows it and then reloads it.
	 */
	public final InterstitialAd interstitialAd;

	public ContactListAdapter(Context context, List<ContactItem> contacts, ContactSaver actionHandler) {
		this.context = context;
		this.actionHandler = actionHandler;
		// Both fields share the caller's list, so clearing the search shows exactly that list
		// again.
		filteredContacts = allContacts = contacts;
		interstitialAd = new InterstitialAd(this.context);
		interstitialAd.setAdUnitId(this.context.getResources().getString(R.string.interstitial_full_screen));
		interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1EFF7F7557CC1E9A59C68EF274FBC7E5").build());
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		return new ContactListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contact_raw, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
		ContactListViewHolder holder = (ContactListViewHolder) viewHolder;
		// Indexes the filtered list, so positions change as the search narrows.
		ContactItem contact = filteredContacts.get(i);
		holder.nameText.setText(contact.name);
		holder.numberText.setText(contact.number);
		// Letter from the name's first character, colour from the row position. An empty name
		// would throw here.
		holder.contactImage.setImageDrawable(((LetterIcon.LetterIconGenerator) LetterIcon.builder()).build(String.valueOf(contact.name.charAt(0)), ColorPalette.DEFAULT.getColor(i)));
		// Listeners are rebuilt per bind so a recycled row acts on its current contact.
		holder.container.setOnClickListener(new ContactListRowClickListener(this, contact));
		holder.infoButton.setOnClickListener(new ContactListInfoClickListener(this, contact));
	}

	@Override
	public int getItemCount() {
		return filteredContacts.size();
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			public FilterResults performFiltering(CharSequence query) {
				String searchQuery = query.toString();
				// This runs on a worker thread, so the shown list changes only in publishResults.
				List<ContactItem> matches;
				if (searchQuery.isEmpty()) {
					matches = allContacts;
				} else {
					List<ContactItem> tempContact = new ArrayList<>();
					for (ContactItem contact : allContacts) {
						// Names are compared in lower case. Numbers are a raw substring test, so a
						// query of "12" matches "0512" but "Ann" matches no number.
						if (contact.name.toLowerCase().contains(searchQuery.toLowerCase()) || contact.number.contains(query))
							tempContact.add(contact);
					}
					matches = tempContact;
				}

				FilterResults filterResults = new FilterResults();
				filterResults.values = matches;
				return filterResults;
			}

			@Override
			public void publishResults(CharSequence query, FilterResults results) {
				// Replaces the shown list and redraws all rows.
				filteredContacts = (ArrayList<ContactItem>) results.values;
				notifyDataSetChanged();
			}
		};
	}

	public class ContactListViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;
		public TextView numberText;
		public ImageView contactImage;
		public ImageView infoButton;
		public LinearLayout container;

		public ContactListViewHolder(@NonNull View itemView) {
			super(itemView);
			// Sets the adapter's shared field.
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Ad is loading....");
			container = itemView.findViewById(R.id.lyout_contact);
			nameText = itemView.findViewById(R.id.txt_contact_name);
			numberText = itemView.findViewById(R.id.txt_contact_number);
			contactImage = itemView.findViewById(R.id.img_contact);
			infoButton = itemView.findViewById(R.id.img_info);
			itemView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
				}
			});

		}
	}
}
