/*
 * Holds the settings for one HTTP call and queues it on a processor thread that all requests
 * share. The URL, headers, method, timeout, certificate and body are set on the public fields and
 * setters, then submit wraps the request in an HttpTransaction. A non-null transaction means the
 * call is queued or running, so setUrl, addProperty and submit refuse until HttpTransaction clears
 * it just before notifying the listener. submit also takes a partial wake lock (at most 10
 * minutes) when a radio state handle exists, and the transaction releases it when it finishes.
 */
package com.milalia.eptt.jcommon;

import android.os.PowerManager;

import com.milalia.eptt.android.service.WakeLockReleaser;
import com.milalia.eptt.core.platform.DataListener;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.socket.Url;

import java.io.InputStream;
import java.util.Hashtable;

import app.messagedb.LogcatObserver;

public final class HttpRequest {
    /**
     * Gets onBytes or onStatus from HttpTransaction.execute without a null check, so it must be
     * set before submit.
     */
    public DataListener listener = null;
    public Url url = null;
    public HttpTransaction transaction = null;

    /**
     * 1 selects POST; any other value leaves the connection's default GET.
     */
    public int method = 0;
    /**
     * Passed unchanged to the connection's setReadTimeout; the connect timeout is chosen
     * separately by network type.
     */
    public int readTimeout = 60000;
    public final Hashtable<String, String> properties = new Hashtable<>(8);
    // Post Data 
    public byte[] postData = null;
    /**
     * Sent as URL-encoded form fields only when postData is null.
     */
    public final Hashtable<String, String> postParams = new Hashtable<>(8);
    // The response body of the last request; the transaction processor clears it before reuse.
    public byte[] response = null;

    /**
     * Reset by submit; execute checks it at several points and then reports status 3 instead of
     * the result.
     */
    public boolean cancelled = false;
    public PowerManager.WakeLock wakeLock = null;
    // An InputStream that contains custom trusted CA certificate
    public InputStream customCertStream = null;

    /**
     * Static, so every request shares one queue and one worker that runs transactions in the order
     * they were added.
     */
    public static final TransactionProcessor processor = new TransactionProcessor();

    public final NetworkPlatform context;

    public HttpRequest(NetworkPlatform libContext) {
        context = libContext;
    }

    public final boolean submit() {
        // A second submit while a transaction is pending returns false and queues nothing.
        if (transaction == null) {
            // Acquire a new wake lock each time
            NetworkServiceHandle handle = context.radioState;
            // With no radio state handle, no wake lock is taken and execute has none to release.
            if (handle != null) {
                WakeLockReleaser networkHandle = (WakeLockReleaser) handle;
                PowerManager.WakeLock lock = (networkHandle).service.serviceHost.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LogcatObserver.tag.concat(":RealNetworkWakeLock"));
                // max timeout 10 min.
                lock.acquire(600000);
                Debugger.i("SNM", "Acquire wakeLock " + lock);
                wakeLock = lock;
            }

            transaction = new HttpTransaction(this);
            cancelled = false;
            DebugLog.debug0(8, "HTTP: addTransaction");
            // start the processor thread if it is not running yet
            if (!processor.running) {
                new Thread(processor, "HttpTransactionProcessor").start();
            }
            // Adding and notifying under the queue's own lock wakes the processor if it is waiting
            // on an empty queue.
            synchronized (processor.transactions) {
                processor.transactions.add(transaction);
                processor.transactions.notifyAll();
            }
            return true;
        }
        return false;
    }

    public final boolean addProperty(String key, String value) {
        // Headers can change only before submit; a null key or value is rejected with false.
        if ((transaction == null) && (key != null) && (value != null)) {
            properties.put(key, value);
            return true;
        }
        return false;
    }

    public final void clearTransaction() {
        // Called by HttpTransaction before each listener callback, so the listener may reuse and
        // resubmit this request.
        transaction = null;
    }

    /**
     * Sets the URL to be loaded.
     *
     * @param newUrl url to be loaded
     */
    public final boolean setUrl(String newUrl) {
        if (transaction != null) {
            DebugLog.debug0(1, "HTTP: Already doing a transaction");
            return false;
        }

        try {
            // If parsing throws, url keeps whatever value it had before.
            url = NetworkPlatform.socketProvider.newUrl(newUrl);
            DebugLog.debug1(32, "HTTP: URL: ", url);
        } catch (java.net.MalformedURLException e) {
            DebugLog.debug1(2, "HTTP: BAD URL: ", e.toString());
            return false;
        }
        return true;
    }

    /** Add post form data */
    public final void addPostData(String name, String value) {
        DebugLog.debug3(32, "HTTP: addPostData: ", name, ":", value);
        // A null name or value is only logged; the call never fails.
        if (name != null && value != null) {
            postParams.put(name, value);
        } else {
            DebugLog.debug3(32, "HTTP: Fail addPostData: ", name, ":", value);
        }
    }
}
