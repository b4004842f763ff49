/*
 * Constant table for the EptP protocol: version numbers, list and name size limits, provisioning
 * URL pieces, cryptographic key, nonce and signature sizes, information-element and message type
 * codes, flag bits and masks, and status codes. The class has only static final fields and no
 * methods, so it keeps no state and needs no call order. Several sizes are derived from other
 * constants; since all are compile-time constants, callers see the computed numbers inlined.
 * Deprecated codes sit beside their versioned replacements, each with its own numeric value.
 */
package com.milalia.eptt.core.common;

/**
 * EptP constants and message types.
 */
public final class Protocol {
    // Default EptP version
    public static final int EPTT_PROTOCOL_VERSION = 14;
    /**
     * The default above is its own literal 14, not a reference to EPTT_PROTOCOL_VERSION_14, so
     * moving the default to another version means editing that literal. These three name the
     * individual versions.
     */
    public static final int EPTT_PROTOCOL_VERSION_12 = 12;
    public static final int EPTT_PROTOCOL_VERSION_13 = 13;
    public static final int EPTT_PROTOCOL_VERSION_14 = 14;

    /**
     * The two invalid call-ID markers are -1 and 0xFFFF (65535); they are not interchangeable,
     * since a check against one will not match the other.
     */
    public static final int NEW_CALLID_INVALID = -1;

    public static final int OLD_CALLID_INVALID = 0xFFFF;

    public static final int CALL_MAX = 255;
    public static final int GROUP_MEMBERS_MAX = 255;
    public static final int PERSONAL_GROUP_MEMBERS_MAX = 128;
    public static final int CONTACTS_MAX = 895;
    public static final int GROUPS_MAX = 511;
    public static final int ADHOC_CALL_MAX = 128;

    public static final int USERNAME_LEN_MAX = 24;
    /**
     * Byte budget for a username: 24 characters times CODE_POINTS_PER_CHAR (3) gives 72. The
     * class-qualified reference lets this initializer use a field declared further down, and
     * because that field is a compile-time constant the value here is 3, not a default 0.
     */
    public static final int USERNAME_BYTES_LEN_MAX = USERNAME_LEN_MAX * Protocol.CODE_POINTS_PER_CHAR;

    public static final int ENTERPRISE_GROUPNAME_LEN_MAX = 33;
    /**
     * Same derivation as the username budget: 33 * 3 = 99 bytes.
     */
    public static final int ENTERPRISE_GROUPNAME_BYTES_LEN_MAX = ENTERPRISE_GROUPNAME_LEN_MAX * Protocol.CODE_POINTS_PER_CHAR;

    /**
     * A separate literal, 16, not tied to USERNAME_LEN_MAX, so changing one leaves the other
     * alone.
     */
    public static final int USERNAME_LEN_MAX_V11 = 16;
    public static final int ADHOC_CALL_SELF_INDEX = 1023;
    /**
     * Codes 0 to 2 are fixed list types; LIST_TYPE_GROUP_LIST_BASE, 3, is the first value after
     * them.
     */
    public static final int LIST_TYPE_CONTACT = 0;
    public static final int LIST_TYPE_GROUP = 1;
    public static final int LIST_TYPE_ADHOC_GROUP = 2;
    public static final int LIST_TYPE_GROUP_LIST_BASE = 3;
    /**
     * Number of code points needed per character.
     */
    public static final int CODE_POINTS_PER_CHAR = 3;

    public static final int ACTIVATION_CODE_LEN_MIN = 6;
    public static final int ACTIVATION_CODE_LEN_MAX = 30;

    public static final String SLA_BRANDED_DOMAIN = "provider.example";
    public static final String PROVISION_URL_SUFFIX = "/provision/handset.php";
    /**
     * Joined at compile time from the https scheme, the "provision." host label, the branded
     * domain and the handset path suffix. Changing SLA_BRANDED_DOMAIN or PROVISION_URL_SUFFIX
     * moves this URL and the deprecated test URL together.
     */
    public static final String PROVISION_ACTIVATE_URL = "https://provision." + Protocol.SLA_BRANDED_DOMAIN + PROVISION_URL_SUFFIX;
    public static final String TEST_PROVISION_URL_PREFIX = "https://provision-b.";
    public static final String LOCAL_PROVISION_URL_PREFIX = "https://localprovision.";
    @Deprecated
    public static final String PROVISIONTEST_ACTIVATE_URL =
            TEST_PROVISION_URL_PREFIX + Protocol.SLA_BRANDED_DOMAIN + PROVISION_URL_SUFFIX;

    public static final int CALL_TYPE_BARGE = 0;
    public static final int CALL_TYPE_ALERT = 1;

    /**
     * 32 bytes * 8 = 256 bits. IDLE_KEY_SIZE_BITS is defined from CALL_KEY_SIZE_BITS, so changing
     * this also changes the idle key size.
     */
    public static final int CALL_KEY_SIZE_BYTES = 32;
    public static final int CALL_KEY_SIZE_BITS = CALL_KEY_SIZE_BYTES * 8;

    public static final int CALL_NONCE_SIZE_BYTES = 9;

    public static final int CIPHER_BLOCK_SIZE_BYTES = 16;

    public static final int ECDH_KEY_SIZE_BITS = 384;
    // The public key, including the 0x04 header byte, is 97 bytes long
    // (48 bytes for X, 48 bytes for Y, and a single 0x04 byte).
    public static final int ECDH_PUBLIC_KEY_SIZE_BYTES = (ECDH_KEY_SIZE_BITS / 8) * 2 + 1;
    /**
     * The private key is one coordinate wide: 384 / 8 = 48 bytes.
     */
    public static final int ECDH_PRIVATE_KEY_SIZE_BYTES = ECDH_KEY_SIZE_BITS / 8;

    public static final int ECDSA_KEY_SIZE_BITS = 384;
    // Same as ECDH...
    public static final int ECDSA_PUBLIC_KEY_SIZE_BYTES = ECDSA_KEY_SIZE_BITS / 8 * 2 + 1;
    /**
     * 48-byte private key; the public size above works out to 48 * 2 + 1 = 97 bytes, identical to
     * the ECDH one.
     */
    public static final int ECDSA_PRIVATE_KEY_SIZE_BYTES = ECDSA_KEY_SIZE_BITS / 8;

    /**
     * Challenge and signature both take the key width, 48 bytes; the signature nonce is a third of
     * the challenge, 48 / 3 = 16 bytes.
     */
    public static final int ECDSA_CHALLENGE_SIZE_BYTES = ECDSA_KEY_SIZE_BITS / 8;
    public static final int ECDSA_SIGNATURE_SIZE_BYTES = ECDSA_KEY_SIZE_BITS / 8;
    public static final int ECDSA_SIGNATURE_NONCE_SIZE_BYTES = ECDSA_CHALLENGE_SIZE_BYTES / 3;

    /**
     * The idle key mirrors the call key, 256 bits or 256 / 8 = 32 bytes, but its nonce is 12 bytes
     * against the 9-byte call nonce.
     */
    public static final int IDLE_KEY_SIZE_BITS = CALL_KEY_SIZE_BITS;
    public static final int IDLE_KEY_SIZE_BYTES = IDLE_KEY_SIZE_BITS / 8;
    public static final int IDLE_NONCE_SIZE_BYTES = 12;

    /**
     * Information-element type codes are not declared in numeric order, and some features have
     * both a deprecated code and a versioned one with a new number (ADHOC_CALL 6 and 78,
     * APNS_TOKEN 59 and 75). Check a new code against every value in this block, since the order
     * gives no hint of which numbers are taken.
     */
    public static final int PROTOCOL_IE_SOFTWARE_INFO = 1;
    public static final int PROTOCOL_IE_SESSION_RESET = 3;
    public static final int PROTOCOL_IE_DATA_PROTOCOL_PROFILES = 4;
    public static final int PROTOCOL_IE_FEATURE_VERSIONS = 7;
    @Deprecated
    public static final int PROTOCOL_IE_ADHOC_CALL = 6;
    public static final int PROTOCOL_IE_ADHOC_CALL_V13 = 78;
    public static final int PROTOCOL_IE_NEXT_IE_BIG = 8;
    public static final int PROTOCOL_IE_TIME_TO_LIVE = 9;
    public static final int PROTOCOL_IE_LIST_ROW_BUNDLE = 10;

    public static final int PROTOCOL_IE_HMAC_SIGNATURE = 12;
    public static final int PROTOCOL_IE_DSA_SIGNATURE = 13;
    public static final int PROTOCOL_IE_CHALLENGE = 14;
    public static final int PROTOCOL_IE_CHALLENGE_RESPONSE = 15;
    public static final int PROTOCOL_IE_NONCE = 16;
    public static final int PROTOCOL_IE_EPHEMERAL_PUBLIC_KEY = 17;
    @Deprecated
    public static final int PROTOCOL_IE_GW_INVITE_ADDRESS = 20;
    @Deprecated
    public static final int PROTOCOL_IE_SOURCE_ADDRESS = 19;

    @Deprecated
    public static final int PROTOCOL_IE_APNS_TOKEN = 59;

    public static final int PROTOCOL_IE_UID = 57;
    public static final int PROTOCOL_IE_WAKE_UP = 58;
    public static final int PROTOCOL_IE_APNS_TOKEN_V12 = 75;
    public static final int PROTOCOL_IE_CONFIG_UPDATE = 11;

    public static final int PROTOCOL_IE_SERVICE_STATE = 41;
    public static final int PROTOCOL_IE_ADDRESS_NAME_DP = 80;
    public static final int PROTOCOL_IE_USER_ID_CALL = 71;
    public static final int PROTOCOL_IE_OVERRIDE_CALL = 82;

    public static final int PROTOCOL_IE_ADHOC_LIST_ROW_V12 = 70;
    public static final int PROTOCOL_IE_ADHOC_LIST_TOKEN = 81;

    public static final int PROTOCOL_IE_CALL_TIMERS = 33;
    public static final int PROTOCOL_IE_TIMESTAMP = 32;
    public static final int PROTOCOL_IE_LOCATION_TRACKING_CONFIG = 31;
    public static final int PROTOCOL_IE_NETWORK_TYPE = 30;
    public static final int PROTOCOL_IE_DATA_DESCRIPTION = 34;
    public static final int PROTOCOL_IE_PRESENCE_GROUPS_V9 = 35;
    public static final int PROTOCOL_IE_RE_INVITE = 62;
    public static final int PROTOCOL_IE_CALL_TYPE = 38;
    public static final int PROTOCOL_IE_LIST_VERSION = 52;
    public static final int PROTOCOL_IE_PROTOCOL_VERSIONS = 51;
    public static final int PROTOCOL_IE_LOCATION_V9 = 44;
    public static final int PROTOCOL_IE_LOCATION_V11 = 50;
    public static final int PROTOCOL_IE_PRESENCE_CONTACTS = 27;
    public static final int PROTOCOL_IE_PRESENCE_CONTACTS_V11 = 53;
    public static final int PROTOCOL_IE_MESSAGE_NOTIFY = 22;
    public static final int PROTOCOL_IE_ACTIVE_CALL_STATE = 47;
    public static final int PROTOCOL_IE_ACTIVE_CALL_STATE_V11 = 49;
    public static final int PROTOCOL_IE_ACTIVE_CALL_STATE_V14 = 83;
    public static final int PROTOCOL_IE_SENT_MESSAGE_STATE_NOTIFY = 46;
    public static final int PROTOCOL_IE_SUBSCRIPTION_TIMEOUT = 23;
    public static final int PROTOCOL_IE_VERSION_INFO = 60;
    public static final int PROTOCOL_IE_EMERGENCY_CALL = 61;
    public static final int PROTOCOL_IE_REQUEST_TO_TALK = 63;
    public static final int PROTOCOL_IE_NETWORK_FAILURE_REPORT = 68;
    public static final int PROTOCOL_IE_EMERGENCY_USER = 67;
    public static final int PROTOCOL_IE_CALL_DROP_REPORT = 69;
    public static final int PROTOCOL_IE_MULTI_CALL_SUPPORT = 48;
    public static final int PROTOCOL_IE_GROUP_CALL_V11 = 54;

    public static final int PROTOCOL_IE_CONTACT_BLOCK_V12 = 72;
    public static final int PROTOCOL_IE_GROUP_BLOCK_V12 = 73;
    public static final int PROTOCOL_IE_ORIGINATOR_V12 = 74;
    public static final int PROTOCOL_IE_SELECTED_TX = 76;
    public static final int PROTOCOL_IE_CALL_ID = 77;
    public static final int PROTOCOL_IE_INITIALIZE_HMAC = 79;
    public static final int PROTOCOL_IE_FULLY_QUALIFIED_NAME_CALL = 42;
    public static final int PROTOCOL_IE_REDUNDANCY_STATUS = 55;
    public static final int PROTOCOL_IE_SERVER_CONNECTION_STATUS = 56;
    /**
     * Data-protocol message IDs 1 to 26 run without gaps; later IDs skip some numbers and are not
     * declared in order.
     */
    public static final int DATA_PROTOCOL_MSG_NOTIFY = 1;
    public static final int DATA_PROTOCOL_MSG_FLOOR_DENY = 2;
    public static final int DATA_PROTOCOL_MSG_HELLO = 3;
    public static final int DATA_PROTOCOL_MSG_FLOOR_TAKEN = 4;
    public static final int DATA_PROTOCOL_MSG_NOTIFY_ACK = 5;
    public static final int DATA_PROTOCOL_MSG_TRYING_ACK = 6;
    public static final int DATA_PROTOCOL_MSG_ACK = 7;
    public static final int DATA_PROTOCOL_MSG_FLOOR_GRANT_ACK = 8;
    public static final int DATA_PROTOCOL_MSG_FLOOR_TAKEN_NAME = 9;
    public static final int DATA_PROTOCOL_MSG_HELLO_ACK = 10;
    public static final int DATA_PROTOCOL_MSG_HMAC_SIGNATURE = 11;
    public static final int DATA_PROTOCOL_MSG_FLOOR_TAKEN_PING = 12;
    public static final int DATA_PROTOCOL_MSG_FLOOR_REQUEST = 13;
    public static final int DATA_PROTOCOL_MSG_FLOOR_GRANT = 14;
    public static final int DATA_PROTOCOL_MSG_FLOOR_TAKEN_ACK = 15;
    public static final int DATA_PROTOCOL_MSG_FLOOR_RELEASE = 16;
    public static final int DATA_PROTOCOL_MSG_FLOOR_IDLE = 17;
    public static final int DATA_PROTOCOL_MSG_FLOOR_IDLE_ACK = 18;
    public static final int DATA_PROTOCOL_MSG_FLOOR_DENY_ACK = 19;
    public static final int DATA_PROTOCOL_MSG_FLOOR_REVOKE = 20;
    public static final int DATA_PROTOCOL_MSG_FLOOR_REVOKE_ACK = 21;
    public static final int DATA_PROTOCOL_MSG_CANCEL = 22;
    public static final int DATA_PROTOCOL_MSG_CANCEL_ACK = 23;
    public static final int DATA_PROTOCOL_MSG_BYE = 24;
    public static final int DATA_PROTOCOL_MSG_BYE_ACK = 25;
    public static final int DATA_PROTOCOL_MSG_OK = 26;
    /**
     * 52 is one more than the highest data-protocol message ID declared here, EXT_NET_LINK_STATUS
     * at 51. It sits among the IDs rather than after them, so a new ID of 52 or more needs this
     * raised to keep that relation.
     */
    public static final int DATA_PROTOCOL_MSG_MAX = 52;
    public static final int DATA_PROTOCOL_MSG_RINGING = 28;
    public static final int DATA_PROTOCOL_MSG_RINGING_ACK = 29;
    public static final int DATA_PROTOCOL_MSG_LOCATION_V9 = 30;
    public static final int DATA_PROTOCOL_MSG_NOTIFY_V11 = 31;
    public static final int DATA_PROTOCOL_MSG_EMERGENCY_STATE = 37;
    public static final int DATA_PROTOCOL_MSG_EMERGENCY_STATE_ACK = 38;
    public static final int DATA_PROTOCOL_MSG_VOICE_QUALITY_TX_REPORT = 39;
    public static final int DATA_PROTOCOL_MSG_VOICE_QUALITY_RX_REPORT = 40;
    public static final int DATA_PROTOCOL_MSG_EMERGENCY_STATE_V13 = 43;
    public static final int DATA_PROTOCOL_MSG_EMERGENCY_STATE_NACK = 45;
    public static final int DATA_PROTOCOL_MSG_PAYLOAD_TYPE = 41;
    public static final int DATA_PROTOCOL_MSG_LOCATION_V13 = 42;
    public static final int DATA_PROTOCOL_MSG_FLOOR_TAKEN_V13 = 44;
    public static final int DATA_PROTOCOL_MSG_PLAY_TONE = 46;
    public static final int DATA_PROTOCOL_MSG_TALKER_NAME = 47;
    public static final int DATA_PROTOCOL_MSG_TALKER_NAME_ACK = 48;
    public static final int DATA_PROTOCOL_MSG_JITTER_BUFFER = 49;
    public static final int DATA_PROTOCOL_MSG_NETWORK_TYPE = 50;
    public static final int DATA_PROTOCOL_MSG_EXT_NET_LINK_STATUS = 51;
    /**
     * Two single-bit values, 0x80 and 0x40, the top two bits of a byte.
     */
    public static final int DATA_PROTOCOL_FRAMING_1 = 0x80;
    public static final int DATA_PROTOCOL_FRAMING_2 = 0x40;
    /**
     * Control message types, also out of numeric order; deprecated codes sit beside their
     * replacements (CANCEL 10 and 61, CANCEL_ACK 11 and 62, GROUP_PRESENCE_REQ 56 and 59).
     */
    public static final int PROTOCOL_MSG_REGISTER = 1;
    public static final int PROTOCOL_MSG_REGISTER_ACK = 2;
    public static final int PROTOCOL_MSG_REGISTER_V12 = 58;
    @Deprecated
    public static final int PROTOCOL_MSG_GROUP_PRESENCE_REQ_V9 = 56;
    public static final int PROTOCOL_MSG_GROUP_PRESENCE_REQ_V13 = 59;
    @Deprecated
    public static final int PROTOCOL_MSG_GROUP_PRESENCE_ACK_V9 = 57;
    public static final int PROTOCOL_MSG_GROUP_PRESENCE_ACK_V13 = 60;
    public static final int PROTOCOL_MSG_GROUP_PRESENCE_NACK = 63;
    public static final int PROTOCOL_MSG_TRYING = 4;
    public static final int PROTOCOL_MSG_UPDATE_PRESENCE = 16;
    public static final int PROTOCOL_MSG_LIST_ROW_ACK = 20;
    public static final int PROTOCOL_MSG_LIST_COMPLETE = 21;
    public static final int PROTOCOL_MSG_LIST_COMPLETE_ACK = 22;
    public static final int PROTOCOL_MSG_INVITE_EX = 51;
    @Deprecated
    public static final int PROTOCOL_MSG_CANCEL = 10;
    public static final int PROTOCOL_MSG_AUTHENTICATE = 53;
    public static final int PROTOCOL_MSG_CONFIG_UPDATE = 42;
    public static final int PROTOCOL_MSG_CONFIG_UPDATE_ACK = 43;
    @Deprecated
    public static final int PROTOCOL_MSG_CANCEL_ACK = 11;
    public static final int PROTOCOL_MSG_CANCEL_V13 = 61;
    public static final int PROTOCOL_MSG_CANCEL_ACK_V13 = 62;
    public static final int PROTOCOL_MSG_PING = 44;
    public static final int PROTOCOL_MSG_PING_ACK = 45;
    @Deprecated
    public static final int PROTOCOL_MSG_LIST_ROW_BUNDLE_EX = 52;
    public static final int PROTOCOL_MSG_IDLE_UPDATE = 49;
    public static final int PROTOCOL_MSG_IDLE_UPDATE_ACK = 50;
    public static final int PROTOCOL_MSG_KEY_AGREEMENT = 54;
    /**
     * 64 is one more than the highest control message ID declared here, GROUP_PRESENCE_NACK at 63.
     */
    public static final int PROTOCOL_MSG_MAX = 64;
    public static final int DATA_DESC_IE_NOVP_LENGTH = 21;
    public static final int DATA_DESC_IE_VP_LENGTH = 62;
    public static final int FEATURE_MESSAGING = 0;
    public static final int FEATURE_LOCATION = 1;
    public static final int FEATURE_EXTERNAL_PTT = 2;
    // Flag bits
    public static final int FLAG_VOICE_ENCRYPTED = 0x80;
    public static final int FLAG_SOD_ENCRYPTED = 0x40;
    public static final int FLAG_HMAC_INCLUDED = 0x20;
    /**
     * Vocoder format codes (at most 11) all fit under VOCODER_FORMAT_MASK, 0x1F, the low five
     * bits, while the three flag bits above are the top three bits, so one byte holds both without
     * overlap: 0x80 | 0x20 | 4 = 0xA4, and 0xA4 & 0x1F gives back 4.
     */
    public static final int VOCODER_FORMAT_OPUS_WB_10 = 3;
    public static final int VOCODER_FORMAT_OPUS_WB_5 = 4;
    public static final int VOCODER_FORMAT_OPUS_WB_2 = 6;
    public static final int VOCODER_FORMAT_OPUS_NB = 11;
    // Mask for the vocoder format bits
    public static final int VOCODER_FORMAT_MASK = 0x1F;
    /**
     * 0xFFFF, the same number as OLD_CALLID_INVALID, though the two are separate constants.
     */
    public static final int UID_SESSION_RESET_VALUE = 0xFFFF;
    public static final int MEDIA_TYPE_AUDIO = 0;
    public static final int MEDIA_TYPE_VIDEO = 1;
    public static final int MEDIA_TYPE_SECURE_AUDIO = 2;
    public static final int MEDIA_TYPE_SECURE_VIDEO = 3;
    public static final int MAX_TONE_COMMANDS = 5;
    public static final int MAX_ACTIVE_CALLS = 8;
    /**
     * Each byte count here is bits / 8, so 384 bits gives 48 bytes; the VP key is given the other
     * way round, 32 bytes * 8 = 256 bits.
     */
    public static final int MAC_KEY_SIZE_BITS = 384;
    public static final int MAC_KEY_SIZE_BYTES = MAC_KEY_SIZE_BITS / 8;
    public static final int HASH_SIZE_BITS = 384;
    public static final int HASH_SIZE_BYTES = HASH_SIZE_BITS / 8;
    public static final int SOD_KEY_SIZE_BITS = 384;
    public static final int SOD_KEY_SIZE_BYTES = SOD_KEY_SIZE_BITS / 8;
    public static final int VP_KEY_SIZE_BYTES = 32;
    public static final int VP_KEY_SIZE_BITS = VP_KEY_SIZE_BYTES * 8;
    /**
     * The HMAC signature is 24 bytes, half of HASH_SIZE_BYTES (48); the HTTP signature is the full
     * 48.
     */
    public static final int HMAC_SIGNATURE_SIZE_BYTES = 24;
    public static final int HTTP_SIGNATURE_SIZE_BYTES = 48;
    public static final int HTTP_KEY_SIZE_BITS = 384;
    public static final int HTTP_KEY_SIZE_BYTES = HTTP_KEY_SIZE_BITS / 8;
    public static final int HTTP_NONCE_SIZE_BYTES = 4;
    /**
     * Each service type has its own OFF/ON pair, and every pair uses 0 for off and 1 for on, so a
     * state value alone does not say which service it belongs to.
     */
    public static final int SERVICE_TYPE_LOCATION = 0;
    public static final int LOCATION_SERVICE_STATE_OFF = 0;
    public static final int LOCATION_SERVICE_STATE_ON = 1;
    public static final int SERVICE_TYPE_DUTY_MODE = 1;
    public static final int DUTY_MODE_SERVICE_STATE_OFF = 0;
    public static final int DUTY_MODE_SERVICE_STATE_ON = 1;
    public static final int SERVICE_TYPE_DND = 2;
    public static final int DND_SERVICE_STATE_OFF = 0;
    public static final int DND_SERVICE_STATE_ON = 1;
    @Deprecated
    public static final int SERVICE_TYPE_SILENT = 3;
    @Deprecated
    public static final int SILENT_SERVICE_STATE_OFF = 0;
    @Deprecated
    public static final int SILENT_SERVICE_STATE_ON = 1;
    public static final int IP_ADDRESS_TYPE_V4 = 0;
    public static final int IP_ADDRESS_TYPE_V6 = 1;

    /**
     * Sub-protocol indices 0 to 5; SUB_PROTOCOL_MAX, 6, equals their count.
     */
    public static final int SUB_PROTOCOL_LIST_SYNCER = 0;
    public static final int SUB_PROTOCOL_VOICE_PRIVACY = 1;
    public static final int SUB_PROTOCOL_LIST_MANAGER = 2;
    public static final int SUB_PROTOCOL_LOCATION_MANAGER = 3;
    public static final int SUB_PROTOCOL_MESSAGE_MANAGER = 4;
    public static final int SUB_PROTOCOL_CONFIG_UPDATER = 5;

    public static final int SUB_PROTOCOL_MAX = 6;

    /**
     * One version number per sub-protocol, except the list syncer, which has two, 6 and 5.
     */
    public static final int SUB_PROTOCOL_VERSION_LIST_SYNCER_V6 = 6;
    public static final int SUB_PROTOCOL_VERSION_VOICE_PRIVACY_V3 = 3;
    public static final int SUB_PROTOCOL_VERSION_LIST_MANAGER_V4 = 4;
    public static final int SUB_PROTOCOL_VERSION_LOCATION_MANAGER_V2 = 2;
    public static final int SUB_PROTOCOL_VERSION_MESSAGE_MANAGER_V2 = 2;
    public static final int SUB_PROTOCOL_VERSION_CONFIG_UPDATER_V1 = 1;
    public static final int SUB_PROTOCOL_VERSION_LIST_SYNCER_V5 = 5;

    public static final int REDUNDANCY_TYPE_WARM_STANDBY = 0;
    public static final int REDUNDANCY_TYPE_FULL = 1;
    /**
     * Register status codes run 0 to 7, then STANDBY at 10; 8 and 9 are not defined here.
     */
    public static final int REGISTER_STATUS_GOOD = 0;
    public static final int REGISTER_STATUS_AUTH_FAIL = 1;
    public static final int REGISTER_STATUS_BUSY = 2;
    public static final int REGISTER_STATUS_CONFIG_UPDATE = 3;
    public static final int REGISTER_STATUS_INVALID_SOFTWARE = 4;
    public static final int REGISTER_STATUS_UNTRUSTED = 5;
    public static final int REGISTER_STATUS_KEY_AGREE_FAILED = 6;
    public static final int REGISTER_STATUS_VP_REQUIRED = 7;
    public static final int REGISTER_STATUS_STANDBY = 10;
    public static final int SELECTED_TX_CALL_TYPE_NONE = 0;
    public static final int SELECTED_TX_CALL_TYPE_GROUP = 1;
    public static final int SELECTED_TX_CALL_TYPE_USER = 2;
    public static final int SELECTED_TX_CALL_TYPE_INVITE = 3;
    public static final int SELECTED_TX_CALL_TYPE_CALL = 4;
}
