/*
 * Defines the integer result codes of list management requests and converts them to and from their
 * constant names. getName and parseString are inverse lookups over the same eighteen codes, so a
 * code that is added or renumbered has to be added to both switches to keep
 * parseString(getName(x)) == x. Codes marked deprecated stay in both tables, so their values still
 * print and parse.
 */
package com.milalia.eptt.core.common;

public final class ListManagementResult {
    /**
     * Codes are distinct values from 0 to 17; both switches use them as case labels, so two
     * constants sharing a value would not compile.
     */
    public final static int SUCCESS = 0;
    public final static int CANCELED = 1;
    public final static int FAILURE_USER_AUTHENTICATION = 2;
    public final static int FAILURE_NOT_ALLOWED = 3;
    public final static int FAILURE_NAME_UNKNOWN = 4;
    @Deprecated(since="pre 3.0")
    public final static int FAILURE_SERVER_UNAVAILABLE = 5;
    @Deprecated(since="pre 3.0")
    public final static int FAILURE_OUT_OF_MEMORY = 6;
    public final static int FAILURE_CONTACT_LIST_FULL = 7;
    public final static int FAILURE_GROUP_LIST_FULL = 8;
    public final static int FAILURE_GROUP_MEMBER_LIST_FULL = 9;
    /**
     * Deprecated, yet still mapped by getName and parseString, so the value 10 still turns into
     * FAILURE_GLOBAL_LIST_FULL rather than UNKNOWN.
     */
    @Deprecated(since = "protocol v11")
    public final static int FAILURE_GLOBAL_LIST_FULL = 10; // deprecated in protocol v11
    public final static int FAILURE_INVALID_GROUP_NAME = 11;
    @Deprecated(since = "lm v2")
    public final static int FAILURE_GROUP_DELETE_VIOLATION = 12;
    public final static int FAILURE_NO_RESULTS = 13;
    public final static int FAILURE_UNKNOWN = 14;
    @Deprecated(since="lm v2")
    public final static int FAILURE_USERNAME_TAKEN = 15;
    @Deprecated(since = "lm v2")
    public final static int BULK_CONTACT_NONE_FOUND = 16;
    public final static int FAILURE_DUPLICATE_NAME = 17;

    /**
     * Convert int to string
     * @param status Request result status to convert
     * @return Request result status as string
     */
    public static String getName(int status) {
        // Any value outside 0 to 17, for example -1 or 18, falls through to UNKNOWN; that string
        // is not a constant name, so parseString("UNKNOWN") gives -1 rather than FAILURE_UNKNOWN
        // (14).
        switch (status) {
            case SUCCESS: return "SUCCESS";
            case CANCELED: return "CANCELED";
            case FAILURE_USER_AUTHENTICATION: return "FAILURE_USER_AUTHENTICATION";
            case FAILURE_NOT_ALLOWED: return "FAILURE_NOT_ALLOWED";
            case FAILURE_NAME_UNKNOWN: return "FAILURE_NAME_UNKNOWN";
            case FAILURE_SERVER_UNAVAILABLE: return "FAILURE_SERVER_UNAVAILABLE";
            case FAILURE_OUT_OF_MEMORY: return "FAILURE_OUT_OF_MEMORY";
            case FAILURE_CONTACT_LIST_FULL: return "FAILURE_CONTACT_LIST_FULL";
            case FAILURE_GROUP_LIST_FULL: return "FAILURE_GROUP_LIST_FULL";
            case FAILURE_GROUP_MEMBER_LIST_FULL: return "FAILURE_GROUP_MEMBER_LIST_FULL";
            case FAILURE_GLOBAL_LIST_FULL: return "FAILURE_GLOBAL_LIST_FULL";
            case FAILURE_INVALID_GROUP_NAME: return "FAILURE_INVALID_GROUP_NAME";
            case FAILURE_GROUP_DELETE_VIOLATION: return "FAILURE_GROUP_DELETE_VIOLATION";
            case FAILURE_NO_RESULTS: return "FAILURE_NO_RESULTS";
            case FAILURE_UNKNOWN: return "FAILURE_UNKNOWN";
            case FAILURE_USERNAME_TAKEN: return "FAILURE_USERNAME_TAKEN";
            case BULK_CONTACT_NONE_FOUND: return "BULK_CONTACT_NONE_FOUND";
            case FAILURE_DUPLICATE_NAME: return "FAILURE_DUPLICATE_NAME";
        }
        return "UNKNOWN";
    }

    /**
     * Convert string to int
     * @param value Request result status to convert
     * @return Request result status as int
     */
    public static final int parseString(String value) {
        // Switching on a String calls its hashCode, so a null value throws NullPointerException
        // instead of returning -1; matching is exact and case-sensitive, so "success" gives -1.
        switch (value) {
            case "SUCCESS": return SUCCESS;
            case "CANCELED": return CANCELED;
            case "FAILURE_USER_AUTHENTICATION": return FAILURE_USER_AUTHENTICATION;
            case "FAILURE_NOT_ALLOWED": return FAILURE_NOT_ALLOWED;
            case "FAILURE_NAME_UNKNOWN": return FAILURE_NAME_UNKNOWN;
            case "FAILURE_SERVER_UNAVAILABLE": return FAILURE_SERVER_UNAVAILABLE;
            case "FAILURE_OUT_OF_MEMORY": return FAILURE_OUT_OF_MEMORY;
            case "FAILURE_CONTACT_LIST_FULL": return FAILURE_CONTACT_LIST_FULL;
            case "FAILURE_GROUP_LIST_FULL": return FAILURE_GROUP_LIST_FULL;
            case "FAILURE_GROUP_MEMBER_LIST_FULL": return FAILURE_GROUP_MEMBER_LIST_FULL;
            case "FAILURE_GLOBAL_LIST_FULL": return FAILURE_GLOBAL_LIST_FULL;
            case "FAILURE_INVALID_GROUP_NAME": return FAILURE_INVALID_GROUP_NAME;
            case "FAILURE_GROUP_DELETE_VIOLATION": return FAILURE_GROUP_DELETE_VIOLATION;
            case "FAILURE_NO_RESULTS": return FAILURE_NO_RESULTS;
            case "FAILURE_UNKNOWN": return FAILURE_UNKNOWN;
            case "FAILURE_USERNAME_TAKEN": return FAILURE_USERNAME_TAKEN;
            // These two labels are ordered differently from getName, which has no effect, since
            // each label matches exactly one string.
            case "FAILURE_DUPLICATE_NAME": return FAILURE_DUPLICATE_NAME;
            case "BULK_CONTACT_NONE_FOUND": return BULK_CONTACT_NONE_FOUND;
        }
        return -1;
    }
}
