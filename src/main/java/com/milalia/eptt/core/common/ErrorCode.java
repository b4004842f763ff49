/*
 * Defines the integer error codes used across the core as compile-time constants and converts
 * between each code and its upper-case name in both directions. getName turns a code into a string
 * spelled exactly like its constant, and parseString turns such a string back into the code, so
 * for every defined code parseString(getName(code)) returns that code again. A value that matches
 * no constant comes back as "UNKNOWN" from getName and as -1 from parseString. The class holds no
 * state, and both methods are stateless lookups.
 */
package com.milalia.eptt.core.common;

/**
 * The codes are plain static final ints, not an enum, so the Java compiler inlines them into every
 * class that uses them. Changing a value here means recompiling those classes, or they keep the
 * old number.
 */
public final class ErrorCode {
    /**
     * Codes run upward from 0 with gaps: 6, 7, 10, 14, 24, 25, 27, 30 and 32 have no constant, so
     * 54 of the 63 values below ERROR_CODE_MAX are defined. Neither method treats a gap value as a
     * code, so getName(7) returns "UNKNOWN".
     */
    public static final int AUTH_FAILURE = 0;
    public static final int SERVER_BUSY = 1;
    public static final int SOFTWARE_INVALID = 2;
    public static final int NETWORK_TIMEOUT = 3;
    public static final int NETWORK_FAILURE = 4;
    public static final int FILESYSTEM_FULL = 5;
    /**
     * CONFIG_UPDATE_FAILURE_ codes sit in two ranges, 8 and 9 here and 38 to 59 below, mixed with
     * unrelated codes such as 47, 48 and 53 to 56. No numeric range test picks out that family;
     * each constant has to be compared.
     */
    public static final int CONFIG_UPDATE_FAILURE_BUSY = 8;
    public static final int CONFIG_UPDATE_FAILURE_TIMEOUT = 9;
    public static final int STARTUP_FAILURE = 11;
    public static final int UPDATE_SERVICE_STATE_FAILURE = 12;
    public static final int UPDATE_PRESENCE_FAILURE = 13;
    public static final int ORIGINATE_ADHOC_CALL_FAILURE = 15;
    public static final int ORIGINATE_GROUP_CALL_FAILURE = 16;
    public static final int LIST_MANAGEMENT_FAILURE = 17;
    public static final int FATAL_ERROR = 18;
    public static final int NETWORK_OFFLINE = 19;
    public static final int UNTRUSTED = 20;
    public static final int KEY_AGREE_FAILED = 21;
    public static final int VP_REQUIRED = 22;
    public static final int SECURITY_ERROR = 23;
    public static final int SERVER_AUTH_FAILURE = 26;
    public static final int ANSWER_CALL_FAILURE = 28;
    public static final int SET_ENTRY_DND_FAILURE = 29;
    public static final int SERVER_UNTRUSTED = 31;
    public static final int OPERATION_NOT_ALLOWED = 33;
    public static final int LOCATION_MANAGEMENT_FAILURE = 34;
    public static final int MAX_CALL_LIMIT = 35;
    public static final int CALL_INVALID = 36;
    public static final int LIST_SYNC_FAILURE = 37;
    public static final int CONFIG_UPDATE_FAILURE_INTERNAL = 38;
    public static final int CONFIG_UPDATE_FAILURE_DEVICE_NOT_FOUND = 39;
    public static final int CONFIG_UPDATE_FAILURE_DEVICE_NOT_TRUSTED = 40;
    public static final int CONFIG_UPDATE_FAILURE_PUBLIC_KEY_REQUIRED = 41;
    public static final int CONFIG_UPDATE_FAILURE_PUBLIC_KEY_MISMATCH = 42;
    public static final int CONFIG_UPDATE_FAILURE_ACCESS_TOKEN_REQUIRED = 43;
    public static final int CONFIG_UPDATE_FAILURE_ACCESS_TOKEN_INVALID = 44;
    public static final int CONFIG_UPDATE_FAILURE_USER_NOT_FOUND = 45;
    public static final int CONFIG_UPDATE_FAILURE_UNIQUE_NAME_MISSING = 46;
    public static final int PROCESSING_DELAY_EXCEEDED = 47;
    public static final int SERVER_TOO_OLD = 48;
    public static final int FEATURE_NOT_SUPPORTED = 49;
    public static final int CONFIG_UPDATE_FAILURE_SECURITY_ERROR = 50;
    public static final int CONFIG_UPDATE_FAILURE_SSL_HANDSHAKE_ERROR = 51;
    public static final int CONFIG_UPDATE_FAILURE_GENERAL_TRANSIENT = 52;
    public static final int SERVER_CERTIFICATE_NAME_MISMATCH = 53;
    public static final int SERVER_CERTIFICATE_EXPIRED = 54;
    public static final int SERVER_CERTIFICATE_BAD = 55;
    public static final int VP_INTERNAL_ERROR = 56;
    public static final int CONFIG_UPDATE_FAILURE_CODE_EXPIRED = 57;
    public static final int EMAIL_SUPPORT_FAILURE = 58;
    public static final int CONFIG_UPDATE_FAILURE_GENERAL_PERMANENT = 59;
    public static final int INVALID_PARAMETER = 60;
    public static final int OUTSTANDING_INVITE = 61;
    /**
     * At 62 this is the highest assigned value, so anything bounded by ERROR_CODE_MAX covers 0 to
     * 62, gaps included. A code at 63 or above needs that bound raised and a case added in both
     * methods.
     */
    public static final int EXISTING_CALL = 62;

    // One past the highest error code
    public static final int ERROR_CODE_MAX = 63;

    /**
     * Resolves the name with a switch on the int, so the order of the constants does not matter.
     * Any value without a case label falls to default, which covers the gaps, negatives such as
     * the -1 that parseString returns, and everything from ERROR_CODE_MAX up. Case labels must be
     * distinct constants, so two codes given the same number would stop this class compiling.
     */
    public static String getName(final int errorCode) {
        switch (errorCode) {
            // Each returned string matches its constant's spelling exactly, because parseString
            // relies on that to map it back. Editing a string here without the matching case in
            // parseString breaks the round trip.
            case AUTH_FAILURE:
                return "AUTH_FAILURE";
            case SERVER_BUSY:
                return "SERVER_BUSY";
            case SOFTWARE_INVALID:
                return "SOFTWARE_INVALID";
            case NETWORK_TIMEOUT:
                return "NETWORK_TIMEOUT";
            case NETWORK_FAILURE:
                return "NETWORK_FAILURE";
            case FILESYSTEM_FULL:
                return "FILESYSTEM_FULL";
            case CONFIG_UPDATE_FAILURE_BUSY:
                return "CONFIG_UPDATE_FAILURE_BUSY";
            case CONFIG_UPDATE_FAILURE_TIMEOUT:
                return "CONFIG_UPDATE_FAILURE_TIMEOUT";
            case STARTUP_FAILURE:
                return "STARTUP_FAILURE";
            case UPDATE_SERVICE_STATE_FAILURE:
                return "UPDATE_SERVICE_STATE_FAILURE";
            case UPDATE_PRESENCE_FAILURE:
                return "UPDATE_PRESENCE_FAILURE";
            case ORIGINATE_ADHOC_CALL_FAILURE:
                return "ORIGINATE_ADHOC_CALL_FAILURE";
            case ORIGINATE_GROUP_CALL_FAILURE:
                return "ORIGINATE_GROUP_CALL_FAILURE";
            case LIST_MANAGEMENT_FAILURE:
                return "LIST_MANAGEMENT_FAILURE";
            case FATAL_ERROR:
                return "FATAL_ERROR";
            case NETWORK_OFFLINE:
                return "NETWORK_OFFLINE";
            case UNTRUSTED:
                return "UNTRUSTED";
            case KEY_AGREE_FAILED:
                return "KEY_AGREE_FAILED";
            case VP_REQUIRED:
                return "VP_REQUIRED";
            case SECURITY_ERROR:
                return "SECURITY_ERROR";
            // Example: getName(26) hits this label and returns "SERVER_AUTH_FAILURE", while
            // getName(27), one higher, has no label and returns "UNKNOWN".
            case SERVER_AUTH_FAILURE:
                return "SERVER_AUTH_FAILURE";
            case ANSWER_CALL_FAILURE:
                return "ANSWER_CALL_FAILURE";
            case SET_ENTRY_DND_FAILURE:
                return "SET_ENTRY_DND_FAILURE";
            case SERVER_UNTRUSTED:
                return "SERVER_UNTRUSTED";
            case OPERATION_NOT_ALLOWED:
                return "OPERATION_NOT_ALLOWED";
            case LOCATION_MANAGEMENT_FAILURE:
                return "LOCATION_MANAGEMENT_FAILURE";
            case MAX_CALL_LIMIT:
                return "MAX_CALL_LIMIT";
            case CALL_INVALID:
                return "CALL_INVALID";
            case LIST_SYNC_FAILURE:
                return "LIST_SYNC_FAILURE";
            case CONFIG_UPDATE_FAILURE_INTERNAL:
                return "CONFIG_UPDATE_FAILURE_INTERNAL";
            case CONFIG_UPDATE_FAILURE_DEVICE_NOT_FOUND:
                return "CONFIG_UPDATE_FAILURE_DEVICE_NOT_FOUND";
            case CONFIG_UPDATE_FAILURE_DEVICE_NOT_TRUSTED:
                return "CONFIG_UPDATE_FAILURE_DEVICE_NOT_TRUSTED";
            case CONFIG_UPDATE_FAILURE_PUBLIC_KEY_REQUIRED:
                return "CONFIG_UPDATE_FAILURE_PUBLIC_KEY_REQUIRED";
            case CONFIG_UPDATE_FAILURE_PUBLIC_KEY_MISMATCH:
                return "CONFIG_UPDATE_FAILURE_PUBLIC_KEY_MISMATCH";
            case CONFIG_UPDATE_FAILURE_ACCESS_TOKEN_REQUIRED:
                return "CONFIG_UPDATE_FAILURE_ACCESS_TOKEN_REQUIRED";
            case CONFIG_UPDATE_FAILURE_ACCESS_TOKEN_INVALID:
                return "CONFIG_UPDATE_FAILURE_ACCESS_TOKEN_INVALID";
            case CONFIG_UPDATE_FAILURE_USER_NOT_FOUND:
                return "CONFIG_UPDATE_FAILURE_USER_NOT_FOUND";
            case CONFIG_UPDATE_FAILURE_UNIQUE_NAME_MISSING:
                return "CONFIG_UPDATE_FAILURE_UNIQUE_NAME_MISSING";
            case PROCESSING_DELAY_EXCEEDED:
                return "PROCESSING_DELAY_EXCEEDED";
            case SERVER_TOO_OLD:
                return "SERVER_TOO_OLD";
            case FEATURE_NOT_SUPPORTED:
                return "FEATURE_NOT_SUPPORTED";
            case CONFIG_UPDATE_FAILURE_SECURITY_ERROR:
                return "CONFIG_UPDATE_FAILURE_SECURITY_ERROR";
            case CONFIG_UPDATE_FAILURE_SSL_HANDSHAKE_ERROR:
                return "CONFIG_UPDATE_FAILURE_SSL_HANDSHAKE_ERROR";
            case CONFIG_UPDATE_FAILURE_GENERAL_TRANSIENT:
                return "CONFIG_UPDATE_FAILURE_GENERAL_TRANSIENT";
            case SERVER_CERTIFICATE_NAME_MISMATCH:
                return "SERVER_CERTIFICATE_NAME_MISMATCH";
            case SERVER_CERTIFICATE_EXPIRED:
                return "SERVER_CERTIFICATE_EXPIRED";
            case SERVER_CERTIFICATE_BAD:
                return "SERVER_CERTIFICATE_BAD";
            case VP_INTERNAL_ERROR:
                return "VP_INTERNAL_ERROR";
            case CONFIG_UPDATE_FAILURE_CODE_EXPIRED:
                return "CONFIG_UPDATE_FAILURE_CODE_EXPIRED";
            case EMAIL_SUPPORT_FAILURE:
                return "EMAIL_SUPPORT_FAILURE";
            case CONFIG_UPDATE_FAILURE_GENERAL_PERMANENT:
                return "CONFIG_UPDATE_FAILURE_GENERAL_PERMANENT";
            case INVALID_PARAMETER:
                return "INVALID_PARAMETER";
            case OUTSTANDING_INVITE:
                return "OUTSTANDING_INVITE";
            case EXISTING_CALL:
                return "EXISTING_CALL";
            // "UNKNOWN" is not itself a code name, so feeding this result to parseString gives -1.
            default:
                return "UNKNOWN";
        }
    }

    /**
     * The String switch matches the whole argument exactly and case-sensitively. "server_busy", or
     * "SERVER_BUSY" with surrounding spaces, therefore returns -1, not 1. A null argument makes
     * the switch throw NullPointerException before any case is tried, so callers need to check for
     * null first.
     */
    public static int parseString(String s) {
        switch (s) {
            // Example: parseString("AUTH_FAILURE") returns 0, which is a valid code, so zero
            // cannot serve as a not-found marker; only -1 marks a miss.
            case "AUTH_FAILURE":
                return AUTH_FAILURE;
            case "SERVER_BUSY":
                return SERVER_BUSY;
            case "SOFTWARE_INVALID":
                return SOFTWARE_INVALID;
            case "NETWORK_TIMEOUT":
                return NETWORK_TIMEOUT;
            case "NETWORK_FAILURE":
                return NETWORK_FAILURE;
            case "FILESYSTEM_FULL":
                return FILESYSTEM_FULL;
            case "CONFIG_UPDATE_FAILURE_BUSY":
                return CONFIG_UPDATE_FAILURE_BUSY;
            case "CONFIG_UPDATE_FAILURE_TIMEOUT":
                return CONFIG_UPDATE_FAILURE_TIMEOUT;
            case "STARTUP_FAILURE":
                return STARTUP_FAILURE;
            case "UPDATE_SERVICE_STATE_FAILURE":
                return UPDATE_SERVICE_STATE_FAILURE;
            case "UPDATE_PRESENCE_FAILURE":
                return UPDATE_PRESENCE_FAILURE;
            case "ORIGINATE_ADHOC_CALL_FAILURE":
                return ORIGINATE_ADHOC_CALL_FAILURE;
            case "ORIGINATE_GROUP_CALL_FAILURE":
                return ORIGINATE_GROUP_CALL_FAILURE;
            case "LIST_MANAGEMENT_FAILURE":
                return LIST_MANAGEMENT_FAILURE;
            case "FATAL_ERROR":
                return FATAL_ERROR;
            case "NETWORK_OFFLINE":
                return NETWORK_OFFLINE;
            case "UNTRUSTED":
                return UNTRUSTED;
            case "KEY_AGREE_FAILED":
                return KEY_AGREE_FAILED;
            case "VP_REQUIRED":
                return VP_REQUIRED;
            case "SECURITY_ERROR":
                return SECURITY_ERROR;
            case "SERVER_AUTH_FAILURE":
                return SERVER_AUTH_FAILURE;
            case "ANSWER_CALL_FAILURE":
                return ANSWER_CALL_FAILURE;
            case "SET_ENTRY_DND_FAILURE":
                return SET_ENTRY_DND_FAILURE;
            case "SERVER_UNTRUSTED":
                return SERVER_UNTRUSTED;
            case "OPERATION_NOT_ALLOWED":
                return OPERATION_NOT_ALLOWED;
            case "LOCATION_MANAGEMENT_FAILURE":
                return LOCATION_MANAGEMENT_FAILURE;
            case "MAX_CALL_LIMIT":
                return MAX_CALL_LIMIT;
            case "CALL_INVALID":
                return CALL_INVALID;
            case "LIST_SYNC_FAILURE":
                return LIST_SYNC_FAILURE;
            case "CONFIG_UPDATE_FAILURE_INTERNAL":
                return CONFIG_UPDATE_FAILURE_INTERNAL;
            case "CONFIG_UPDATE_FAILURE_DEVICE_NOT_FOUND":
                return CONFIG_UPDATE_FAILURE_DEVICE_NOT_FOUND;
            case "CONFIG_UPDATE_FAILURE_DEVICE_NOT_TRUSTED":
                return CONFIG_UPDATE_FAILURE_DEVICE_NOT_TRUSTED;
            case "CONFIG_UPDATE_FAILURE_PUBLIC_KEY_REQUIRED":
                return CONFIG_UPDATE_FAILURE_PUBLIC_KEY_REQUIRED;
            case "CONFIG_UPDATE_FAILURE_PUBLIC_KEY_MISMATCH":
                return CONFIG_UPDATE_FAILURE_PUBLIC_KEY_MISMATCH;
            case "CONFIG_UPDATE_FAILURE_ACCESS_TOKEN_REQUIRED":
                return CONFIG_UPDATE_FAILURE_ACCESS_TOKEN_REQUIRED;
            case "CONFIG_UPDATE_FAILURE_ACCESS_TOKEN_INVALID":
                return CONFIG_UPDATE_FAILURE_ACCESS_TOKEN_INVALID;
            case "CONFIG_UPDATE_FAILURE_USER_NOT_FOUND":
                return CONFIG_UPDATE_FAILURE_USER_NOT_FOUND;
            case "CONFIG_UPDATE_FAILURE_UNIQUE_NAME_MISSING":
                return CONFIG_UPDATE_FAILURE_UNIQUE_NAME_MISSING;
            case "PROCESSING_DELAY_EXCEEDED":
                return PROCESSING_DELAY_EXCEEDED;
            case "SERVER_TOO_OLD":
                return SERVER_TOO_OLD;
            case "FEATURE_NOT_SUPPORTED":
                return FEATURE_NOT_SUPPORTED;
            case "CONFIG_UPDATE_FAILURE_SECURITY_ERROR":
                return CONFIG_UPDATE_FAILURE_SECURITY_ERROR;
            case "CONFIG_UPDATE_FAILURE_SSL_HANDSHAKE_ERROR":
                return CONFIG_UPDATE_FAILURE_SSL_HANDSHAKE_ERROR;
            case "CONFIG_UPDATE_FAILURE_GENERAL_TRANSIENT":
                return CONFIG_UPDATE_FAILURE_GENERAL_TRANSIENT;
            case "SERVER_CERTIFICATE_NAME_MISMATCH":
                return SERVER_CERTIFICATE_NAME_MISMATCH;
            case "SERVER_CERTIFICATE_EXPIRED":
                return SERVER_CERTIFICATE_EXPIRED;
            case "SERVER_CERTIFICATE_BAD":
                return SERVER_CERTIFICATE_BAD;
            case "VP_INTERNAL_ERROR":
                return VP_INTERNAL_ERROR;
            case "CONFIG_UPDATE_FAILURE_CODE_EXPIRED":
                return CONFIG_UPDATE_FAILURE_CODE_EXPIRED;
            case "EMAIL_SUPPORT_FAILURE":
                return EMAIL_SUPPORT_FAILURE;
            case "CONFIG_UPDATE_FAILURE_GENERAL_PERMANENT":
                return CONFIG_UPDATE_FAILURE_GENERAL_PERMANENT;
            case "INVALID_PARAMETER":
                return INVALID_PARAMETER;
            case "OUTSTANDING_INVITE":
                return OUTSTANDING_INVITE;
            case "EXISTING_CALL":
                return EXISTING_CALL;
            // -1 is below every assigned value, so callers can test for a result >= 0 before using
            // it. Passing -1 on to getName yields "UNKNOWN".
            default:
                return -1;
        }
    }
}
