package com.milalia.eptt.core.common;

import java.nio.charset.Charset;

/**
 * Object validation, type conversion, and manipulation methods
 */
public class Helpers {

    private static final Charset latin1Charset = Charset.forName("ISO-8859-1");
    private static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * Shared by every method here and changed only by setSystemEncoding; it starts as ISO-8859-1
     * so that limits and conversions follow Latin-1 until "utf8" is set.
     */
    private static Charset currentCharset = latin1Charset;

    /**
     * Check if a string is valid for the current character encoding
     * <p>
     * An empty string is valid
     * @param value String to check
     * @return True if the string can be encoded and every character is allowed in a user or group name
     */
    private static boolean isValidForEncoding(String value) {
        // Encodability is checked first so the per-character rules below never see a character the
        // charset would replace on encoding.
        if (!currentCharset.newEncoder().canEncode(value)) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            // Indexes chars but reads code points, so for a surrogate pair the low surrogate is
            // tested on its own as well; it is above 255 and so always passes.
            if (currentCharset == utf8Charset) {
                if (!isUtf8CharacterValidUserOrGroupName(value.codePointAt(i))) {
                    return false;
                }
            } else {
                if (!isIsoLatin1CharacterValidUserOrGroupName(value.charAt(i))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Check if the group name is valid
     * @param name Group name
     * @return True if name is valid
     */
    public static boolean isValidGroupName(String name) {

        // UTF-8 needs both limits: 24 characters can still take more than 72 bytes when four-byte
        // characters appear.
        if (currentCharset == utf8Charset) {
            if (name.length() > getGroupNameLenMax()) {
                return false;
            }

            byte[] encoded = name.getBytes(currentCharset);
            if (encoded.length > getGroupNameBytesMax()) {
                return false;
            }
        } else if (currentCharset == latin1Charset) {
            if (name.length() > getGroupNameLenMax()) {
                return false;
            }
        }

        // Length checks come first so overlong names are rejected without scanning every
        // character; a null name throws here rather than returning false.
        return isValidForEncoding(name);
    }

    /**
     * Decodes with whichever charset is current, so bytes must be read under the same encoding
     * setting they were written with.
     */
    public static String byteArrayToString(byte[] inputByteArray) {
        return new String(inputByteArray, currentCharset);
    }

    /**
     * Check if username is valid
     *
     * @param username entry to validate
     * @return True if username is valid
     */
    public static boolean isValidUsername(String username) {

        // Same two-stage length rule as group names: at most 24 characters and 72 bytes in UTF-8,
        // at most 16 in Latin-1.
        if (currentCharset == utf8Charset) {
            if (username.length() > getUsernameLenMax()) {
                return false;
            }
            byte[] encoded = username.getBytes(currentCharset);
            if (encoded.length > getUsernameBytesMax()) {
                return false;
            }
        } else if (currentCharset == latin1Charset) {
            if (username.length() > getUsernameLenMax()) {
                return false;
            }
        }

        return isValidForEncoding(username);
    }

    public static int getGroupNameByteDisplayLenMax() {
        return 99;
    }

    /**
     * 24 * 3 = 72 bytes gives room for 24 characters of up to three bytes each; the final return
     * is reached only if the charset is neither of the two known ones.
     */
    public static int getGroupNameBytesMax() {
        if (currentCharset == utf8Charset) {
            // UTF-8 allows up to 24 multi-byte characters ...
            return 24 * 3;
        } else if (currentCharset == latin1Charset) {
            // ... but ISO-LATIN-1 only allows 16 single-byte characters
            return 16;
        }
        return 16;
    }

    /**
     * Maximum display length of a group name
     * @return Maximum display length of a group name
     */
    public static int getGroupNameDisplayLenMax() {
        return 33;
    }

    /**
     * Maximum number of characters in a group name
     * @return Maximum number of characters in a group name
     */
    public static int getGroupNameLenMax() {
        if (currentCharset == utf8Charset) {
            return 24;
        } else if (currentCharset == latin1Charset) {
            return 16;
        }
        return 16;
    }

    /**
     * Returns the same tokens that setSystemEncoding accepts, so the value read here can be passed
     * back in.
     */
    public static String getSystemEncoding() {
        if (currentCharset == utf8Charset) {
            return "utf8";
        } else {
            return "iso-latin-1";
        }
    }

    public static int getUsernameBytesMax() {
        if (currentCharset == utf8Charset) {
            // UTF-8 allows up to 24 multi-byte characters ...
            return 24 * 3;
        } else if (currentCharset == latin1Charset) {
            // ... but ISO-LATIN-1 only allows 16 single-byte characters
            return 16;
        }
        return 16;
    }

    public static int getUsernameLenMax() {
        if (currentCharset == utf8Charset) {
            return 24;
        } else if (currentCharset == latin1Charset) {
            return 16;
        }
        return 16;
    }

    /**
     * Check if a new participant has a username that duplicates a username in an list of existing participations
     * @param oldParticipants List of existing participants
     * @param newParticipant New participant to add
     * @return True if new participant has a duplicate username in {@code oldParticipants}
     */
    public static boolean hasDuplicateUsername(Participant[] oldParticipants, Participant newParticipant) {
        // Compares exact names with case sensitivity; a null name on any old participant throws
        // instead of counting as a mismatch.
        for (Participant old : oldParticipants) {
            if (old.name.equals(newParticipant.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a char is tested here, so a value above 0xFF is always rejected; 0xD7 and 0xF7 fall
     * into the gaps between the ranges.
     */
    public static boolean isIsoLatin1CharacterValidUserOrGroupName(char c) {
        // For user and group names, we support [0-9A-Za-z.] and the letters in the range 0xC0 to 0xFF
        // (0xD7 and 0xF7 are excluded)
        // z = 0x7a
        // Z = 0x5a
        // 9 = 0x39
        // 0 = 0x30
        // a = 0x61
        // A = 0x41
        // . = 0x2e
        // À = 0xC0
        // Ö = 0xD6
        // Ø = 0xD8
        // ß = 0xDF
        // à = 0xE0
        // ö = 0xF6
        // ø = 0xF8
        // ÿ = 0xFF
        return ((c >= 'A' && c <= 'Z') ||
                (c >= 'a' && c <= 'z') ||
                (c >= '0' && c <= '9') ||
                c == '.' ||
                (c >= 0xC0 && c <= 0xD6) ||
                (c >= 0xD8 && c <= 0xDF) ||
                (c >= 0xE0 && c <= 0xF6) ||
                (c >= 0xF8 && c <= 0xFF));
    }

    /**
     * Determine if a string is a valid activation code or not
     * @param activationCode Value to check
     * @return True if the string is valid (no null or invalid characters)
     */
    public static boolean isStringValidActivationCode(String activationCode) {
        if (activationCode == null) {
            return false;
        }

        final int len = activationCode.length();
        final int activationCodeLenMin = 6;
        final int activationCodeLenMax = 30;
        // Length is checked before content, so a 5-character code fails even when every character
        // is allowed.
        if (len < activationCodeLenMin || len > activationCodeLenMax) {
            return false;
        }
        for (int i = 0; i < activationCode.length(); i++) {
            char c = activationCode.charAt(i);
            if ((c < 'A' || c > 'Z') &&
                    (c < 'a' || c > 'z') &&
                    (c < '0' || c > '9') &&
                    c != '.') {
                return false;
            }
        }
        return true;
    }

    /**
     * Everything above 0xFF passes, and only the listed ASCII characters and Latin-1 letters below
     * 0x100 are accepted.
     */
    public static boolean isUtf8CharacterValidUserOrGroupName(int c) {

        // For user and group names, we support letters, digits, the punctuation listed below
        // and the Latin-1 letters; everything else up to 255 is rejected
        return (
                c > 255 || // always allow anything above 0xFF
                        (c >= 'A'   && c <= 'Z') ||
                        (c >= 'a'   && c <= 'z') ||
                        (c >= '0'   && c <= '9') ||
                        c == '.' ||
                        c == '!' ||
                        c == '#' ||
                        c == '$' ||
                        c == '&' ||
                        c == '\'' ||
                        c == '*' ||
                        c == '+' ||
                        c == '-' ||
                        c == '/' ||
                        c == '=' ||
                        c == '?' ||
                        c == '^' ||
                        c == '_' ||
                        c == '`' ||
                        c == '{' ||
                        c == '|' ||
                        c == '}' ||
                        c == '~' ||
                        (c >= '\u00C0' && c <= '\u00D6') ||
                        (c >= '\u00D8' && c <= '\u00DF') ||
                        (c >= '\u00E0' && c <= '\u00F6') ||
                        (c >= '\u00F8' && c <= '\u00FF')
        );
    }

    public static boolean isValidOAuthConfig(Configuration config) {
        if (config != null && config.oauthConfig != null) {
            // Both URLs must be non-null and non-empty; a partly filled configuration counts as
            // invalid.
            return config.oauthConfig.oauthUrl != null && config.oauthConfig.oauthUrl.length() > 0 &&
                    config.oauthConfig.configUrl != null && config.oauthConfig.configUrl.length() > 0;
        }
        return false;
    }

    public static void setSystemEncoding(String encodingValue) {

        // An unrecognised value leaves the current charset unchanged instead of resetting it.
        if ("utf8".equals(encodingValue)) {
            currentCharset = utf8Charset;
        } else if ("iso-latin-1".equals(encodingValue)) {
            currentCharset = latin1Charset;
        }
    }

    /**
     * Check if two strings are equal without considering spaces
     * @param a First string to compare
     * @param b Second string to compare
     * @return True if both strings are the same ignoring spaces
     */
    public static boolean stringEqualsNoSpace(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        // Only the space character is removed; tabs and other whitespace still count.
        return a.replaceAll(" ", "").equals(b.replaceAll(" ", ""));
    }

    public static byte[] stringToByteArray(String inputString) {
        return inputString.getBytes(currentCharset);
    }

    /**
     * Convert hex string to byte array
     * <p>
     * Length of byte array is the length of the string divided by 2
     * For "DEADBEEF", byte array is [0xDE, 0xAD, 0xBE, 0xEF]
     * @param inputString Hex string
     * @return Byte array matching hex string
     */
    public static byte[] toBytes(String inputString) {
        if (inputString == null) {
            return null;
        }
        int length = inputString.length();
        // An odd length drops the last character because substring would overrun it, so "ABC"
        // throws StringIndexOutOfBoundsException at the final pair.
        byte[] byteArr = new byte[length / 2];
        int index = 0;
        int end;
        for (int start = 0; start < length; start = end) {
            end = start + 2;
            String bitStr = inputString.substring(start, end);
            try {
                // Values up to 0xFF fit an unsigned byte; the cast turns for example "FF" into -1.
                byteArr[index] = (byte) Integer.parseInt(bitStr, 16);
            } catch (NumberFormatException nfe) {
                // an invalid pair leaves the byte as 0
            }

            index++;
        }

        return byteArr;
    }

    /**
     * Convert integer into fixed hex string
     * <p>
     * Output will be of length 10 where the first two characters are '0x'.
     * The hex string will have leading zeros for lengths shorter than 8
     * For example, 12 would become '0x0000000c'
     * @param value Integer to convert
     * @return Fixed hex string
     */
    public static String toFixedHexString(int value) {
        String hexString = Integer.toHexString(value);
        // Negative input already gives 8 digits, so -1 becomes "0xffffffff" and no padding
        // happens.
        while (hexString.length() < 8) {
            hexString = "0" + hexString;
        }
        return "0x" + hexString;
    }

    public static String toHexString(byte[] value) {
        return toHexString(value, 0, value.length);
    }

    public static String byteArrayToString(byte[] inputByteArray, int offset, int count) {
        return new String(inputByteArray, offset, count, currentCharset);
    }

    public static byte[] stringToByteArray(String inputString, String charset) {
        // The charset is chosen per call and the static encoding setting is ignored.
        if ("utf8".equals(charset)) {
            return inputString.getBytes(utf8Charset);
        } else {
            // Either iso-latin-1 or unknown to us (can't/won't handle it).
            return inputString.getBytes(latin1Charset);
        }
    }

    /**
     * Convert a byte array to a hex string
     *
     * @param value  byte array to convert
     * @param offset offset in the byte array
     * @param length number of bytes to convert
     * @return hex string ("58A4")
     */
    public static String toHexString(byte[] value, int offset, int length) {
        char[] digits = new char[16];
        int i, j;
        for (i = 0; i < 10; i++) {
            digits[i] = (char) ('0' + i);
        }
        for (j = 0; j < 6; j++, i++) {
            digits[i] = (char) ('A' + j);
        }
        StringBuilder sb = new StringBuilder();
        // The caller must keep offset + length within the array, or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (i = offset; i < offset + length; i++) {
            int temp;
            // Masking with 0xFF maps -1 to 255, giving "FF" instead of a negative index.
            temp = (int) value[i] & 0xFF;
            // The high nibble comes before the low one, so 0x58 becomes "58".
            sb.append(digits[temp / 16]);
            sb.append(digits[temp % 16]);
        }
        return sb.toString();
    }


    public static String byteArrayToString(byte[] inputByteArray, int offset, int count, String charset) {
        if ("utf8".equals(charset)) {
            return new String(inputByteArray, offset, count, utf8Charset);
        } else {
            // Either iso-latin-1 or unknown to us (can't/won't handle it).
            return new String(inputByteArray, offset, count, latin1Charset);
        }
    }

}
