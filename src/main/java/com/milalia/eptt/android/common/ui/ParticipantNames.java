package com.milalia.eptt.android.common.ui;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.core.common.Participant;

/**
 * ParticipantNames
 * 
 * Simple class to get a name from a Participant, MessageParticipant or ContactList.Entry
 */
public abstract class ParticipantNames {
    
    // Name display format; -1 until set
    public static int nameFormat = -1;

    
    // First Last
    public static final int FirstLast = 1;
    // Last, First
    public static final int FirstComma = 2;
    public static final int LastOnly = 3;
    public static final int FirstOnly = 4;
    
    
    /**
     * Get name of contact from ContactList Entry
     * 
     * @param e contact entry, may be null
     * @param showCustomerTag append the customer in parentheses when set
     * @return formatted name, or an empty string for a null entry
     */
    public static final String formatContactEntry(ContactList.Entry e, boolean showCustomerTag) {
        // An empty or null external alias adds nothing; otherwise it is appended after a "::"
        // separator.
        String alias = e != null && e.externalAlias != null && e.externalAlias.length() != 0 ? "::" + e.externalAlias : "";
        String customerTag = showCustomerTag && e != null && e.customer != null ? (" (" + e.customer + ")") : "";
        return e != null ? formatName(e.username, e.firstName, e.lastName) + alias + customerTag: "";
    }
    
    /**
     * Get name of Participant from MessageParticipant
     * 
     * @param mp message participant
     * @return formatted name
     */
    public static String formatMessageParticipant(MessageParticipant mp) {
    	return formatName(mp.username, mp.first, mp.last);
    }
    
    /**
     * Get name of Participant
     * 
     * @param p participant, may be null
     * @return formatted name, or an empty string for a null participant
     */
    public static String formatParticipant(Participant p) {
        return p != null ? formatName(p.name, p.firstName, p.lastName) : "";
    }
    
    /**
     * Centralized name formatting, respecting the name display format
     * 
     * @param user user name, used when no name can be built from first and last
     * @param first first name
     * @param last last name
     * @return formatted name, the user name, or an empty string
     */
    public static String formatName(String user, String first, String last) {
        // Stays null when the format is unset (-1), unknown, or the needed parts are empty, so the
        // user name is used instead.
        String name = null;
        switch (nameFormat) {
        case FirstOnly:
            if (first != null && first.length() > 0) {
                name = first;
            }
            break;
        case LastOnly:
            if (last != null && last.length() > 0) {
                name = last;
            }
            break;
        case FirstComma:
            // Only one of first or last needs to be non-empty, so a null part prints as empty,
            // e.g. last "Smith" and first null gives "Smith, ".
            if ((first != null && first.length() > 0) || (last != null && last.length() > 0)) {
                name = (last != null ? last : "") + ", " + (first != null ? first : ""); 
            }
            break;
        case FirstLast:
            // Same rule as above: first "Ann" and last null gives "Ann ".
            if ((first != null && first.length() > 0) || (last != null && last.length() > 0)) {
                name = (first != null ? first : "") + " " + (last != null ? last : ""); 
            }
            break;
        default:
            break;
        }
        // A null user name with no built name yields an empty string, never null.
        return name == null ? (user == null ? "" : user) : name;
    }
}
