/*
 * Runs one queued HttpRequest on the processor thread. It opens the connection, applies timeouts,
 * method and headers, writes a raw body or URL-encoded form fields, and reads the whole body into
 * one array when the status is 200. Results go to the request's listener as onBytes with the body,
 * or as onStatus with a code: 0 general failure, 2 empty body, 3 cancelled, 4 non-200 status, 5
 * SSL error, 6 timeout or 502–504. The request's transaction field is cleared before each listener
 * call, and the finally block disconnects, restores the socket factory and releases the wake lock.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.android.service.WakeLockReleaser;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.socket.HttpConnection;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Iterator;

public final class HttpTransaction {
    /**
     * Shared with the submitting thread; execute reads its settings and writes its transaction and
     * wakeLock fields.
     */
    public final HttpRequest request;

    public HttpTransaction(HttpRequest requestParam) {
        request = requestParam;
    }

    /**
     * Performs the HTTP transaction and reports the result to the request's listener.
     */
    public void execute() {
        int cnt;
        byte[] buf;
        boolean eos;

        InputStream sis = null;
        HttpConnection conn = null;
        String err = null;
        // Stays 0 when failure comes before a response code is read, so the 502–504 check in
        // finally cannot match.
        int httpResponseStatus = 0;
        // -1 means no error to report
        int statusCode = -1;

        // This return comes before the try, so the cleanup in finally never runs and the wake lock
        // must be released here.
        if (request.url == null) {
            DebugLog.debug0(8, "HTTP: Bad URL");
            request.clearTransaction();
            request.listener.onStatus(0, 0, "Bad URL");
            NetworkServiceHandle networkHandle = request.context.getRadioState();
            if (networkHandle != null && request.wakeLock != null) {
                ((WakeLockReleaser) networkHandle).releaseWakeLock(request.wakeLock);
                request.wakeLock = null;
            }
            return;
        }

        try {
            if (request.customCertStream != null) {
                DebugLog.debug0(8, "HTTP: install custom ssl cert");
                // Whenever customCertStream is set, the finally block puts the default socket
                // factory back.
                CaCertInstaller.installCaCertificate(request.customCertStream);
            }

            conn = request.url.openConnection();
            // A cancelled request is reported as 3 by finally; a null connection without
            // cancellation is reported as 0 with no error text.
            if ((request.cancelled == true) || (conn == null)) {
                statusCode = 0;
                return;
            }

            DebugLog.debug1(32, "HTTP: Got an URL connection: ", request.url.toString());
            // Network type 20 gets a 20000 connect timeout; every other type gets 10000.
            if (request.context.getNetworkType() == 20) {
                conn.setConnectTimeout(20000);
            } else {
                conn.setConnectTimeout(10000);
            }
            conn.setReadTimeout(request.readTimeout);

            conn.setDoInput(true);
            conn.setInstanceFollowRedirects(true);
            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);

            DebugLog.debug1(8, "HTTP: Set method: ",
                request.method == 1 ? "POST" : "GET");

            if (request.method == 1) {
                conn.setDoOutput(true);

                try {
                    conn.setRequestMethod("POST");
                } catch (java.net.ProtocolException pe) {
                    DebugLog.debug1(8, "HTTP: ProtocolException: ", pe);
                    statusCode = 0;
                    err = pe.toString();
                    return;
                }
            }

            // need a user agent
            DebugLog.debug0(8, "HTTP: Set properties");
            // Set before the custom properties, so a User-Agent entry in properties is applied
            // after this one.
            conn.setRequestProperty("User-Agent", "android");
            // Set the request properties.
            if (!request.properties.isEmpty()) {
                for (String nextProperty : request.properties.keySet()) {
                    String prop = request.properties.get(nextProperty);
                    DebugLog.debug3(32, "HTTP: Add property ", nextProperty, "=", prop);
                    conn.setRequestProperty(nextProperty, prop);
                }
            }

            // Set content-length
            if (request.postData != null) {
                // Only a raw postData body gets an explicit length; form fields are written
                // without one.
                String len = String.valueOf(request.postData.length);
                DebugLog.debug1(8, "HTTP: PostDataLen: ", len);
                conn.setRequestProperty("Content-length", len);
            }

            // do the connect
            DebugLog.debug1(8, "RN: Connect using protocol ", request.url.getProtocol());
            conn.connect();

            // write the post data
            if (request.postData != null || request.postParams.size() > 0) {
                DebugLog.debug6(32, "HTTP: Sending post data: ", request.postData,
                    " [", request.postData != null ? request.postData.length : 0,
                    " bytes], postDataNames: [",
                    request.postParams.toString(), "]");

                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                if (request.postData != null) {
                    DebugLog.debug0(8, "HTTP: Sending post data: socket.postData ! null");
                    dos.write(request.postData);
                } else {
                    // Pairs are joined with "&", and each key and value is URL-encoded in UTF-8;
                    // {a:"x y", b:"1"} gives "a=x+y&b=1", though the order follows the Hashtable's
                    // key iteration.
                    Iterator c = request.postParams.keySet().iterator();
                    boolean first = true;
                    while (c.hasNext()) {
                        String key = (String) c.next();
                        String val = request.postParams.get(key);
                        StringBuffer pair = new StringBuffer();
                        if (!first) {
                            pair.append("&");
                        }
                        pair.append(URLEncoder.encode(key, "UTF-8"));
                        pair.append("=");
                        pair.append(URLEncoder.encode(val, "UTF-8"));
                        first = false;
                        DebugLog.debug1(32, "HTTP: Write PostData: ", pair.toString());
                        dos.writeBytes(pair.toString());
                    }
                }
            }

            //get the response code
            DebugLog.debug0(8, "HTTP: Get response code");
            httpResponseStatus = conn.getResponseCode();
            // check for a cancellation
            if (request.cancelled) {
                return;
            }

            DebugLog.debug1(8, "HTTP: Response code: ", httpResponseStatus);
            // Any code other than 200, including other 2xx codes, becomes status 4; finally turns
            // 502–504 into 6.
            if (httpResponseStatus != HttpURLConnection.HTTP_OK) {
                statusCode = 4;
                DebugLog.debug1(1, "HTTP: HttpTransactionFailure: ", httpResponseStatus);
                err = "HTTP Error";
            } else {
                // read the response
                int off = 0;
                int total_len = 0;
                int remaining;
                boolean done = false;

                DebugLog.debug0(8, "HTTP: Read data");

                sis = conn.getInputStream();
                total_len = conn.getContentLength();
                DebugLog.debug1(8, "HTTP: ContentLength: ", total_len);
                // A length of zero or less means unknown, so the buffer grows 64 KiB at a time
                // until read returns -1.
                if (total_len > 0) {
                    // use the content length to read all of the data
                    DebugLog.debug1(8, "HTTP: Use actual content length of ", total_len);
                    // The first buffer is capped at 64 KiB even when the declared length is
                    // larger.
                    buf = new byte[Math.min(total_len, 0x10000)];
                    eos = done;
                    remaining = buf.length;
                } else {
                    // have to read small chunks and build up
                    int chunk = 0x10000;
                    DebugLog.debug0(8, "HTTP: Use 64k tmp buffer");
                    buf = new byte[chunk];
                    eos = done;
                    remaining = chunk;
                }

                // With total_len 150000, the buffer starts at 65536, grows by 65536 to 131072,
                // then by the remaining 18928 to 150000, and off reaching total_len ends the loop.
                while (eos == false) {
                    // read some data
                    cnt = sis.read(buf, off, remaining);
                    if (cnt < 0) {
                        eos = true;
                    } else {
                        off += cnt;
                        if (off == total_len) {
                            eos = true;
                        } else {
                            remaining -= cnt;
                            if (remaining == 0) {
                                // need more data
                                DebugLog.debug0(8, "HTTP: allocate another 64k");
                                int grow = 0x10000;
                                if (total_len > 0 && total_len - off < grow) {
                                    grow = total_len - off;
                                }
                                byte[] tmp = new byte[buf.length + grow];
                                System.arraycopy(buf, 0, tmp, 0, buf.length);
                                buf = tmp;
                                remaining = grow;
                            }
                        }
                    }
                }

                // check if we got any data
                if (off <= 0) {
                    statusCode = 2;
                } else {
                    // check for a cancellation
                    if (request.cancelled) {
                        return;
                    }

                    // copy the data to an appropriate size buffer
                    if (off != buf.length) {
                        byte[] tmp = new byte[off];
                        System.arraycopy(buf, 0, tmp, 0, off);
                        buf = tmp;
                    }

                    DebugLog.debug1(8, "HTTP: Done: read ", Integer.toString(off));

                    // deliver the bytes
                    request.clearTransaction();
                    request.listener.onBytes(buf);
                    return;
                }
            }
        } catch (javax.net.ssl.SSLException se) {
            DebugLog.debug1(8, "HTTP: SSLException: ", se);
            DebugLog.exception(se);

            // An SSL failure becomes 5 with its text; a socket timeout below becomes 6 with no
            // error text.
            statusCode = 5;
            err = se.toString();
        } catch (java.net.SocketTimeoutException se) {
            DebugLog.debug1(8, "HTTP: SocketTimeoutException: ", se);
            statusCode = 6;
        } catch (Exception e) {
            DebugLog.debug1(8, "HTTP: Exception: ", e);
            statusCode = 0;
            err = e.toString();
        } finally {
            // Runs on every exit from the try, including the early returns for cancellation and
            // ProtocolException.
            if (conn != null) {
                conn.disconnect();
            }

            if (request.customCertStream != null) {
                CaCertInstaller.restoreDefaultSocketFactory();
            }

            // notify the listener
            if (request.cancelled) {
                request.clearTransaction();
                request.listener.onStatus(3, 0, null);
            } else {
                if (statusCode != -1) {
                    int e = statusCode;
                    // A 502, 503 or 504 is reported as 6, the same code as a timeout; for example,
                    // 503 gives onStatus(6, 503, "HTTP Error").
                    if ((httpResponseStatus >= 502) && (httpResponseStatus <= 504)) {
                        e = 6;
                    }

                    // notify listener
                    request.clearTransaction();
                    request.listener.onStatus(e, httpResponseStatus, err);
                }
            }

            // release the wake lock
            NetworkServiceHandle networkHandle = request.context.getRadioState();
            // Releases and clears the lock that submit took, on every path through the try.
            if (networkHandle != null) {
                if (request.wakeLock != null) {
                    WakeLockReleaser networkManager = (WakeLockReleaser) networkHandle;
                    networkManager.releaseWakeLock(request.wakeLock);
                    request.wakeLock = null;
                }
            }
        }
    }
}
