/*
 * Reports a tapped background's position, fixed when BackgroundAdapter bound the row, to the
 * adapter's OnItemSelectListener.
 */
package app.adapter;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

	public final BackgroundAdapter adapter;
	public final int position;


	public PositionClickListener(BackgroundAdapter backgroundAdapter, int position) {
		this.adapter = backgroundAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onItemSelected(this.position);
	}
}
