/*
 * Holds a contact's number, display name and contact id.
 */
package com.milalia.eptt.android.common;

public final class ContactInfo {
    public String number;
    public String displayName;
    public long contactId;
}
