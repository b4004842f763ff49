/*
 * Signs the body, prefixes it with an HMAC line, pads it with '0' characters to a 16-byte
 * multiple, encrypts it under a fresh idle sequence number, and prepends a plain header. The
 * response is decrypted with the same sequence, its leading HMAC is checked against the JSON that
 * follows, and the JSON is delivered. Every failure there ends in complete with status 3. Each
 * prepare call re-signs and re-encrypts, so a retried request gets a new sequence and a new
 * request id.
 */
package app.transaction;

import app.security.SignatureException;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.HttpRequest;
import com.milalia.eptt.jcommon.VoicePrivacy;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.UUID;

public abstract class WebServiceTransaction extends Transaction {

    public final String body;
    /**
     * Idle-counter value used to encrypt the last request; handleResponse needs it to decrypt, and
     * it stays -1 until encryption succeeds.
     */
    public int sequence = -1;

    public WebServiceTransaction(String url, String body, TransactionListener listener) {
        // An empty parameter table is passed because the body string alone forms the request.
        super(url, new java.util.Hashtable(), listener);
        this.body = body;
    }

    @Override
    public int prepare(HttpRequest connection) {
        boolean v3 = isV3();
        DebugLog.debug2(32, "TP", ": doTransaction: url=", url);

        if (connection == null || !connection.setUrl(url)) {
            return -1;
        }

        if (connection.transaction != null) {
            DebugLog.debug0(1, "HTTP: Already doing a transaction");
            return -1;
        }

        connection.method = 1;

        // Set the headers based on the version
        headers = new Hashtable(2);
        headers.put("ACCEPT", (v3 ? "application/eschat-client-webservice-v3"
                : "application/eschat-client-webservice-v2"));
        headers.put("Content-Type", (v3 ? "application/eschat-client-webservice-v3"
                : "application/eschat-client-webservice-v2"));

        if (timeout != 60000) {
            connection.readTimeout = timeout;
        }

        if (headers != null) {
            Enumeration e = headers.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                String value = (String) headers.get(key);
                connection.addProperty(key, value);
            }
        }

        String stringData = body;
        DebugLog.debug2(32, "TP", ": body=", stringData);

        /*
         * Request format:
         *     COUNT=4 CR LF
         *     DEVICETOKEN=<device token> CR LF
         *     TID=<unique transaction id> CR LF
         *     SEQUENCE=<sequence> CR LF
         *     ENCODING=<encoding> CR LF
         *     <encrypted body>
         */
        // Sign it
        byte[] hmac = new byte[48];
        try {
            VoicePrivacy voicePrivacy = processor.signer;
            // The signature covers the default-charset bytes of the body text, before the HMAC
            // line and padding are added.
            byte[] bodyData = stringData.getBytes();
            if (!voicePrivacy.nativeVoicePrivacy.signTransaction(bodyData, bodyData.length, hmac)) {
                throw new SignatureException("JNI Failure");
            }
        } catch (SignatureException e) {
            DebugLog.debug1(1, "TP", ": Could not sign transaction");
            return -4;
        }

        // Add a hmac line to the body
        stringData = "HMAC=" + Helpers.toHexString(hmac) + "\r\n" + stringData;

        // Pad the body to the 16 byte cipher block size
        int mod = (stringData.getBytes().length % 16);
        // Example: a 100-byte text gives mod 4 and 12 pad characters, reaching 112; a text already
        // at a multiple of 16 gets none.
        int padlen = 16 - mod;
        if (padlen == 16) {
            padlen = 0;
        }
        StringBuilder pad = new StringBuilder();
        for (int i = 0; i < padlen; i++) {
            pad.append("0");
        }
        stringData += pad;

        // Padding counts encoded bytes, so the byte length is a 16-byte multiple.
        byte[] binaryData = stringData.getBytes();
        // Encrypt the data (modifies input buf)
        try {
            VoicePrivacy voicePrivacy = processor.signer;
            // The shared counter is advanced before encrypting, so each attempt uses a new
            // sequence even when encryption then fails.
            int nextSequence = ++voicePrivacy.idleCounter;
            byte[] encrypted = voicePrivacy.nativeVoicePrivacy.encryptIdleMessage(binaryData, 0, binaryData.length, nextSequence);
            int result = -1;
            // A null result or a SignatureException returns -3, which processNext reports as
            // status 3.
            if (encrypted == null) {
                DebugLog.debug1(1, "TP", ": Could not encrypt transaction");
                return -3;
            }
            if (encrypted != null) {
                // Copy the encrypted bytes over the plain buffer.
                System.arraycopy(encrypted, 0, binaryData, 0, encrypted.length);
                result = voicePrivacy.idleCounter;
            }
            sequence = result;
        } catch (SignatureException e) {
            DebugLog.debug1(1, "TP", ": Could not encrypt transaction");
            return -3;
        }

        int bpos = binaryData.length;

        // Build the header
        String header = "COUNT=4"
                + "\r\n"
                + "DEVICETOKEN="
                + processor.deviceToken
                + "\r\n"
                + "TID="
                + UUID.randomUUID().toString() // generate a unique tid
                + "\r\n"
                + "SEQUENCE="
                + Helpers.toFixedHexString(sequence)
                + "\r\n"
                + "ENCODING="
                + Helpers.getSystemEncoding()
                + "\r\n";

        DebugLog.debug2(32, "TP", ": header: ", header);

        byte[] headerData = Helpers.stringToByteArray(header);
        int hdrLen = headerData.length;
        // The posted bytes are the header followed directly by the encrypted body, with nothing
        // between them but the header's final CR LF.
        byte[] sendData = new byte[bpos + hdrLen];
        System.arraycopy(headerData, 0, sendData, 0, hdrLen);
        System.arraycopy(binaryData, 0, sendData, hdrLen, bpos);

        if (connection.transaction == null) {
            connection.postData = sendData;
        }
        return 0;
    }

    @Override
    public void handleResponse(byte[] data) {
        boolean success = false;
        try {
            // The ciphertext must be a whole number of 16-byte blocks. decryptIdle is given this
            // request's sequence, and the array is then read as the decrypted text.
            if (data.length % 16 != 0
                    || processor.signer.decryptIdle(data, sequence) == false) {
                DebugLog.debug6(1, "TP", ": failed to decrypt transaction: seq=", sequence,
                        ", len=", data.length, ", data=",
                        DebugLog.hexDump(data, 0, Math.min(data.length, 256)));
                return;
            }

            String message = Helpers.byteArrayToString(data);
            String export = message.substring(0, Math.min(message.length(), 256));

            // Find the hmac
            if (message.startsWith("HMAC=0x") == false) {
                DebugLog.debug4(1, "TP", ": could not find HMAC in message: seq=", sequence, ", mesg=", export);
                return;
            }
            int index = message.indexOf('\r');
            // 103 is the 7 characters of HMAC=0x plus 96 hex digits for a 48-byte HMAC, so a first
            // CR at any other position rejects the message.
            if (index != 103) {
                DebugLog.debug4(1, "TP", ": could not find end of HMAC in message: seq=",
                        sequence, ", mesg=", export);
                return;
            }
            String hmac = message.substring(7, index);
            DebugLog.debug2(32, "TP", ": hmac        : ", hmac);
            byte[] hmacData = Helpers.toBytes(hmac);

            // Cutting at the last closing brace drops the trailing zero padding. A brace before
            // index 105 makes the substring below throw, and the catch then treats the message as
            // a failure.
            index = message.lastIndexOf('}');
            if (index <= 0) {
                DebugLog.debug4(1, "TP", ": could not find end of json data in message: seq=", sequence, ", mesg=", export);
                return;
            }
            // the json data starts after the CR LF that ends the HMAC line
            String jsonData = message.substring(105, index + 1);
            DebugLog.debug2(32, "TP", ": response: ", jsonData);

            VoicePrivacy voicePrivacy = processor.signer;
            byte[] jsonBytes = jsonData.getBytes();
            // The HMAC is checked over the JSON bytes alone, matching how prepare signed the body
            // before adding the HMAC line.
            success = voicePrivacy.nativeVoicePrivacy.verifyTransaction(jsonBytes, jsonBytes.length, hmacData);
            if (success) {
                // The sequence is recorded as last accepted only after a successful check.
                voicePrivacy.lastIdleSequence = sequence;
            }
            if (success) {
                listener.deliver(this, jsonData.getBytes());
            } else {
                DebugLog.debug4(1, "TP", ": failed to verify transaction: seq=", sequence, ", mesg=", export);
            }

        } catch (Exception e) {
            DebugLog.exception(e);
            DebugLog.debug4(1, "TP", ": failed to process transaction: seq=", sequence,
                    ", data=", DebugLog.hexDump(data, 0, Math.min(data.length, 256)));
        } finally {
            // Every path that did not deliver, including the early returns and exceptions, reports
            // status 3 exactly once here.
            if (success == false) {
                listener.complete(this, 3, null);
            }
        }
    }

    /**
     * true selects the v3 media type for both headers, false the v2 one.
     */
    public abstract boolean isV3();
}
