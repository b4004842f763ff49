/*
 * Builds an HTTP request with a query string and a body, then hands the response bytes straight to
 * the listener. The body is one of three kinds: form parameters, raw bytes, or a signed parameter
 * set. The processor calls prepare on a reused connection before submitting it. prepare returns 0
 * when the request is ready, or a negative code that the processor passes to the listener's
 * complete as its absolute value. Unless the transaction is already marked signed, whether to sign
 * comes from the settings behind the processor's state listener.
 */
package app.transaction;

import app.callmanager.TransactionStateListener;
import app.talnedor.bridge.ListenerRegistry;
import app.security.SignatureException;
import app.wrapper.ConnectionWrapper;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.HttpRequest;
import com.milalia.eptt.jcommon.VoicePrivacy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

public final class PostTransaction extends Transaction {
    /**
     * Query parameters appended to the URL; the inherited params field holds the body parameters
     * instead.
     */
    public final Hashtable params2;
    public byte[] postData;

    public PostTransaction(String url, Hashtable params, Hashtable postParams,
                    Hashtable headers, ListenerRegistry listener) {
        super(url, postParams, listener);
        this.headers = headers;
        this.params2 = params;
    }

    /**
     * Raw-body form: there are no body parameters, so an unsigned request sends postData as its
     * whole body.
     */
    public PostTransaction(String url, Hashtable params, byte[] postData, ConnectionWrapper listener) {
        super(url, null, listener);
        this.params2 = params;
        this.postData = postData;
    }

    @Override
    public int prepare(HttpRequest connection) {
        // create the request
        StringBuilder sb1 = new StringBuilder(url);
        // sb1 gets the URL-encoded query and becomes the request URL, while sb2 keeps the raw
        // key=value text for signing when there are no body parameters. For example, a="x y" gives
        // ?a=x+y in sb1 and ?a=x y in sb2. Hashtable order is unspecified, so parameter order is
        // not fixed.
        StringBuilder sb2 = new StringBuilder(sb1.toString());
        if (params2 != null && !params2.isEmpty()) {
            boolean firstKey = true;
            for (Enumeration e = params2.keys(); e.hasMoreElements(); ) {
                String key = (String) e.nextElement();
                String value = (String) params2.get(key);
                if (firstKey) {
                    sb1.append("?");
                    sb2.append("?");
                    firstKey = false;
                } else {
                    sb1.append("&");
                    sb2.append("&");
                }

                sb2.append(key).append("=").append(value);

                try {
                    key = URLEncoder.encode(key, "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    key = null;
                }
                sb1.append(key).append("=");
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    value = null;
                }
                sb1.append(value);
            }
        }

        DebugLog.debug2(32, "TP", ": doTransaction: ", sb1.toString());

        if (connection == null || !connection.setUrl(sb1.toString())) {
            return -1;
        }

        // A connection still bound to another transaction is refused; processNext clears that
        // field before calling prepare.
        if (connection.transaction != null) {
            DebugLog.debug0(1, "HTTP: Already doing a transaction");
            return -1;
        }

        connection.method = 1;

        // 60000 is the inherited default, so the connection's own read timeout is only overridden
        // when a caller changed it.
        if (timeout != 60000) {
            connection.readTimeout = timeout;
        }

        boolean hasContentType = false;

        if (headers != null) {
            Enumeration hkeys = headers.keys();
            while (hkeys.hasMoreElements()) {
                String hkey = (String) hkeys.nextElement();
                String hvalue = (String) headers.get(hkey);
                // The match is exact and case-sensitive, so a header named in another case still
                // gets the default form content type added below.
                if (hkey.equals("Content-Type")) {
                    hasContentType = true;
                }
                connection.addProperty(hkey, hvalue);
            }
        }

        if (!hasContentType) {
            DebugLog.debug1(8, "TP", ": set default content type");
            connection.addProperty("Content-Type", "application/x-www-form-urlencoded");
        }

        boolean signStandardTransactions = false;
        if (!signed) {
            TransactionStateListener stateListener = (TransactionStateListener) processor.stateListener;
            switch (stateListener.type) {

                case 0:
                    signStandardTransactions = stateListener.callManager.settings.signStandardTransactions;
                    break;
                default:
                    signStandardTransactions = stateListener.callManager.settings.signStandardTransactions;
                    break;
            }
        }

        // Signing sends the body parameters plus AUTH, Nonce, HMAC and DeviceToken fields; any raw
        // postData is not sent on this path.
        if (!signed && signStandardTransactions) {

            byte[] nonce = new byte[4];
            byte[] hmac = new byte[48];
            StringBuilder sb = new StringBuilder();

            if (params != null && !params.isEmpty()) {
                // Set the user params too
                for (Enumeration e = params.keys(); e.hasMoreElements(); ) {
                    String key = (String) e.nextElement();
                    String value = (String) params.get(key);
                    // Pairs are concatenated with no separator, so {a=1, b=2} is signed as a=1b=2
                    // or b=2a=1, depending on enumeration order.
                    sb.append(key).append("=").append(value);
                    connection.addPostData(key, value);
                }
            } else {
                // With no body parameters, the unencoded URL and query from sb2 are signed
                // instead.
                sb = new StringBuilder(sb2.toString());
            }

            DebugLog.debug2(32, "TP", ": sign body: ", sb.toString());

            try {
                VoicePrivacy voicePrivacy = processor.signer;
                byte[] signData = Helpers.stringToByteArray(sb.toString(), "iso-latin-1");
                // The native call fills the 4-byte nonce and the 48-byte HMAC. A false return or a
                // SignatureException yields -4, which processNext reports as status 4 without
                // submitting the request.
                if (!voicePrivacy.nativeVoicePrivacy.signListManagementTransaction(signData, signData.length, nonce, 4, hmac, 48)) {
                    throw new SignatureException("JNI Failure");
                }
            } catch (SignatureException e) {
                DebugLog.debug1(1, "TP", ": Could not sign transaction");
                return -4;
            }

            connection.addPostData("AUTH", "VP");
            connection.addPostData("Nonce", Helpers.toHexString(nonce));
            connection.addPostData("HMAC", Helpers.toHexString(hmac));
            connection.addPostData("DeviceToken", processor.deviceToken);

        } else {

            if (postData != null) {
                DebugLog.debug2(32, "TP", ": Doing postData method: ", postData);
                // Raw bytes become the whole body; form parameters and the device token are not
                // added on this branch.
                if (connection.transaction == null) {
                    connection.postData = postData;
                }
            } else {
                if (params != null && !params.isEmpty()) {
                    // Set the user params too
                    for (Enumeration e = params.keys(); e.hasMoreElements(); ) {
                        String key = (String) e.nextElement();
                        String value = (String) params.get(key);
                        connection.addPostData(key, value);
                    }
                }

                // The device token is only added once setDeviceToken has supplied one.
                if (processor.deviceToken != null) {
                    connection.addPostData("DeviceToken", processor.deviceToken);
                }
            }
        }

        return 0;
    }

    @Override
    public void handleResponse(byte[] data) {
        // Response bytes go to the listener unchanged; error outcomes reach it through complete
        // instead.
        listener.deliver(this, data);
    }
}
