/*
 * Defines int codes 1 through 8 for transaction processing failures and converts between each code
 * and its constant name; getName and parseString are inverses for those eight values.
 */
package com.milalia.eptt.core.common;

public class TransactionProcessorError {

    public static final int GENERAL = 1;
    public static final int SOCKET_CLOSED = 2;
    public static final int SECURITY_VIOLATION = 3;
    public static final int SIGNATURE_FAILURE = 4;
    public static final int NO_DATA = 5;
    public static final int TRANSACTION_CANCELED = 6;
    public static final int SSL_HANDSHAKE_FAILURE = 7;
    public static final int TIMEOUT = 8;

    /**
     * Any code outside 1..8 maps to "UNKNOWN", and parseString("UNKNOWN") gives -1, so an unknown
     * code does not survive a round trip.
     */
    public static String getName(int error) {

        switch (error) {
        case GENERAL:
            return "GENERAL";
        case SOCKET_CLOSED:
            return "SOCKET_CLOSED";
        case SECURITY_VIOLATION:
            return "SECURITY_VIOLATION";
        case SIGNATURE_FAILURE:
            return "SIGNATURE_FAILURE";
        case NO_DATA:
            return "NO_DATA";
        case TRANSACTION_CANCELED:
            return "TRANSACTION_CANCELED";
        case SSL_HANDSHAKE_FAILURE:
            return "SSL_HANDSHAKE_FAILURE";
        case TIMEOUT:
            return "TIMEOUT";
        default:
            return "UNKNOWN";
        }
    }

    public static int parseString(String error) {

        // Matching is exact and case sensitive, so "timeout" gives -1; a null argument throws
        // NullPointerException because a switch on a String calls hashCode.
        switch (error) {
        case "GENERAL":
            return GENERAL;
        case "SOCKET_CLOSED":
            return SOCKET_CLOSED;
        case "SECURITY_VIOLATION":
            return SECURITY_VIOLATION;
        case "SIGNATURE_FAILURE":
            return SIGNATURE_FAILURE;
        case "NO_DATA":
            return NO_DATA;
        case "TRANSACTION_CANCELED":
            return TRANSACTION_CANCELED;
        case "SSL_HANDSHAKE_FAILURE":
            return SSL_HANDSHAKE_FAILURE;
        case "TIMEOUT":
            return TIMEOUT;
        default:
            return -1;
        }
    }
}
