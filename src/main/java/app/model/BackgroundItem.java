/*
 * Holds the drawable resource id of one background grid tile; the tiles come from
 * SelectionHolder.getBackgrounds.
 */
package app.model;

/**
 * One tile of the background grid, showing a drawable resource.
 */
public class BackgroundItem {
    public int imageRes;

    public BackgroundItem(int imageRes) {
        this.imageRes = imageRes;
    }
}
