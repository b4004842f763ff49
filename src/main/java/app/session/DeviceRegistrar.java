/*
 * Builds JSON-accepting POST transactions for device registration, configuration update,
 * authorized calls, OAuth token exchange and provisioning, and hands each one to the shared
 * TransactionProcessor. Every transaction reports back through the same requestHandler, and
 * requestInFlight is set just before enqueueing so the response can be read the right way. Sends
 * that carry a device token store it on the queue first. The device's ECDSA public key comes from
 * the key store and is sent as hex.
 */
package app.session;

import app.talnedor.bridge.ListenerRegistry;

import app.callmanager.ConfigErrorHandler;
import app.messagedb.EcDsaKeyStore;
import app.transaction.PostTransaction;
import app.transaction.Transaction;
import app.transaction.TransactionProcessor;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.RealJsonParser;

import java.util.Hashtable;

public final class DeviceRegistrar {

    /**
     * Whether the request in flight is a token request, whose answer is read as an access token:
     * the grant-code send sets it, every other send resets it before enqueueing.
     */
    public boolean requestInFlight = false;

    /**
     * Gets error code 3 when sendWithPublicKey has no public key, so it must be assigned before
     * that call.
     */
    public ConfigErrorHandler listener = null;

    // Callback handed to every transaction sent from here.
    public final ListenerRegistry requestHandler = new ListenerRegistry(26, this);

    public final EcDsaKeyStore keyProvider;

    public final RealJsonParser jsonParser;

    /**
     * Every send ends here. setDeviceToken is called on it just before enqueue, except for
     * grant-code and provisioning sends.
     */
    public final TransactionProcessor requestQueue;

    public DeviceRegistrar(EcDsaKeyStore keyProvider, RealJsonParser jsonParser, TransactionProcessor requestQueue) {
        this.keyProvider = keyProvider;
        this.jsonParser = jsonParser;
        this.requestQueue = requestQueue;
    }

    /**
     * Sends nothing when the key is missing, and reports to the listener instead, unlike
     * sendConfigUpdate, which still sends.
     */
    public final void sendWithPublicKey(String url, String deviceToken) {
        Hashtable params = new Hashtable(2);
        byte[] publicKey;
        try {
            publicKey = this.keyProvider.getEcDsaPublicKey();
        } catch (Exception e) {
            DebugLog.exception(e);
            // A key-store exception is treated the same as a missing key and falls into the error
            // branch.
            publicKey = null;
        }

        if (publicKey != null) {
            params.put("PublicKey", Helpers.toHexString(publicKey));
            Hashtable responseHeaders = new Hashtable(1);
            responseHeaders.put("ACCEPT", "application/json");
            // The device token goes to the shared queue rather than into the request parameters.
            this.requestQueue.setDeviceToken(deviceToken);
            this.requestInFlight = false;
            Transaction transaction = new PostTransaction(url, null, params, responseHeaders, this.requestHandler);
            transaction.timeout = 16384;
            transaction.retryOnFailure = false;
            this.requestQueue.enqueue(transaction);
        } else {
            DebugLog.debug0(2, "CU: public key null");
            // The second argument is null, and no transaction is queued on this path.
            this.listener.onConfigUpdateWsError(3, null);
        }

    }

    /**
     * The token must be non-null, because Hashtable rejects null values. Caller params are copied
     * after access_token, so a caller "access_token" entry replaces it.
     */
    public final void sendAuthorized(String relativeUrl, String deviceToken, String token, Hashtable params, Hashtable extraHeaders) {
        // The capacity is sized for the caller's entries plus the token. For example, 3 caller
        // params give a capacity of 5.
        int delta = params != null ? params.size() : 0;
        Hashtable params2 = new Hashtable(delta + 2);
        params2.put("access_token", token);
        if (params != null) {
            params2.putAll(params);
        }

        Hashtable responseHeaders = new Hashtable(1);
        responseHeaders.put("ACCEPT", "application/json");
        // Extra headers go in after ACCEPT, so the caller can replace it.
        if (extraHeaders != null) {
            responseHeaders.putAll(extraHeaders);
        }

        this.requestQueue.setDeviceToken(deviceToken);
        this.requestInFlight = false;
        Transaction transaction = new PostTransaction(relativeUrl, null, params2, responseHeaders, this.requestHandler);
        transaction.timeout = 16386;
        // This is the only send that always retries, and it also uses a different timeout value.
        transaction.retryOnFailure = true;
        this.requestQueue.enqueue(transaction);
    }

    /**
     * Even without a public key, this posts the config update without the PublicKey entry. The
     * retry flag comes from the caller.
     */
    public final void sendConfigUpdate(String URI, String deviceToken, boolean isNonDefResetCw) {

        // This is the only send that passes query parameters, separate from the body parameters.
        Hashtable queryParams = new Hashtable(2);
        queryParams.put("page", "configUpdate");
        Hashtable params = new Hashtable(2);
        byte[] ecDsaPublicKey = null;
        try {
            ecDsaPublicKey = this.keyProvider.getEcDsaPublicKey();
        } catch (Exception e) {
            DebugLog.exception(e);
        }

        if (ecDsaPublicKey != null) {
            params.put("PublicKey", Helpers.toHexString(ecDsaPublicKey));
        } else {
            DebugLog.debug0(2, "CU: public key null");
        }

        // The protocol version is sent as the decimal string "14".
        params.put("PROTOCOL_VERSION", Integer.toString(14));
        Hashtable responseHeaders = new Hashtable(1);
        responseHeaders.put("ACCEPT", "application/json");
        this.requestQueue.setDeviceToken(deviceToken);
        this.requestInFlight = false;
        Transaction transaction = new PostTransaction(URI, queryParams, params, responseHeaders, this.requestHandler);
        transaction.timeout = 16384;
        transaction.retryOnFailure = isNonDefResetCw;
        // Of all the sends here, only this one is signed.
        transaction.signed = true;
        this.requestQueue.enqueue(transaction);


    }

    /**
     * Trades an OAuth grant code for an access token: posts the caller's parameters (grant type,
     * code, redirect URI, client id, ...) to the token URL with the caller's headers, once.
     */
    public final void sendConsumerAuthorizeGrantCode(String tokenUrl, Hashtable params, Hashtable headers) {
        Hashtable responseHeaders = new Hashtable(1);
        responseHeaders.put("ACCEPT", "application/json");
        // The caller's headers can override the ACCEPT value.
        if (headers != null) {
            responseHeaders.putAll(headers);
        }
        // This is the only send that sets the flag, and it never calls setDeviceToken.
        this.requestInFlight = true;
        Transaction transaction = new PostTransaction(tokenUrl, null, params, responseHeaders, this.requestHandler);
        transaction.timeout = 16384;
        transaction.retryOnFailure = false;
        this.requestQueue.enqueue(transaction);
    }

    /**
     * Consumer provisioning (ProvisionTask): posts the activation code to the provisioning
     * server's handset page, with the device public key when one is available, the way
     * sendConfigUpdate posts to the configuration page. No device token exists yet, so the
     * request is not signed; it is sent once.
     */
    public final void sendConsumerProvision(String provisionUrl, String activationCode) {
        Hashtable params = new Hashtable(3);
        // The activation code must be non-null, because Hashtable rejects null values.
        params.put("ActivationCode", activationCode);
        byte[] ecDsaPublicKey = null;
        try {
            ecDsaPublicKey = this.keyProvider.getEcDsaPublicKey();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
        if (ecDsaPublicKey != null) {
            params.put("PublicKey", Helpers.toHexString(ecDsaPublicKey));
        } else {
            // Like sendConfigUpdate, a missing key is only logged, and the request still goes out.
            DebugLog.debug0(2, "CU: public key null");
        }
        params.put("PROTOCOL_VERSION", Integer.toString(14));
        Hashtable responseHeaders = new Hashtable(1);
        responseHeaders.put("ACCEPT", "application/json");
        // The provisioning response must not be read as a token.
        this.requestInFlight = false;
        Transaction transaction = new PostTransaction(provisionUrl, null, params, responseHeaders, this.requestHandler);
        transaction.timeout = 16384;
        transaction.retryOnFailure = false;
        this.requestQueue.enqueue(transaction);
    }
}
