/*
 * Saves a tapped theme index under themeKey, redraws every ThemeAdapter row, then notifies the
 * ThemeChangeListener.
 */
package app.adapter;

import android.view.View;

public class ThemeSelectListener implements View.OnClickListener {

	public final ThemeAdapter adapter;
	public final int position;


	public ThemeSelectListener(ThemeAdapter themeAdapter, int position) {
		this.adapter = themeAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// commit() writes synchronously before the list is redrawn and the listener runs.
		adapter.prefs.preferences.edit().putInt(adapter.prefs.themeKey, position).commit();
		adapter.notifyDataSetChanged();
		adapter.listener.onThemeChanged();
	}
}
