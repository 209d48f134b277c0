/*
 * Plain data holder; both fields are public and stay null until filled.
 */
package app.model;

/**
 * One phone row from the contacts provider: a display name and one number.
 */
public class ContactItem {
    public String name;
    public String number;
}
