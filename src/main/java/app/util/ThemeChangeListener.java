/*
 * Callback run once a tapped theme has been stored; it passes no arguments.
 */
package app.util;

/**
 * Told after a tapped theme has been saved.
 */
public interface ThemeChangeListener {
    void onThemeChanged();
}
