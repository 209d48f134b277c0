/*
 * Callback that receives the name and number of a tapped contact row.
 */
package app.util;

/**
 * Receives a tapped contact row: the contacts screen opens its details, the dialpad calls it.
 */
public interface ContactSaver {
    void saveContact(String name, String number);
}
