/*
 * Callback that receives the adapter position of the tapped background tile.
 */
package app.util;

/**
 * Told which tile of the background grid was tapped.
 */
public interface OnItemSelectListener {
    void onItemSelected(int position);
}
