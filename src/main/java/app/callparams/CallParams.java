package app.callparams;

import java.util.Arrays;

/**
 * The data-plane endpoint of a call as the server describes it (Data Desc IE): address, port,
 * media type (0 plain, 2 encrypted) and, for encrypted calls, the key and its nonce.
 */
public final class CallParams {
    /** 0 for an IPv4 address (4 bytes), otherwise IPv6 (16 bytes). */
    public int ipVersion;
    public byte[] address;
    public int port;
    public int mediaType;
    public byte[] key;
    public byte[] nonce;

    /** Whether other names the same endpoint (address family, address and port). */
    public boolean sameAs(CallParams other) {
        return other != null && ipVersion == other.ipVersion && port == other.port
                && Arrays.equals(address, other.address);
    }
}
