/*
 * Lets the platform supply the HTTP connection that the core's requests use. Its methods match
 * those of java.net.HttpURLConnection: set timeouts, method and headers first, then connect, write
 * the body, read the status and stream, and disconnect.
 */
package com.milalia.eptt.jcommon.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;

/**
 * One HTTP exchange opened from a Url, with the settings the core's requests make.
 */
public interface HttpConnection {
    void setConnectTimeout(int timeout);

    void setReadTimeout(int timeout);

    void setDoInput(boolean enable);

    void setDoOutput(boolean enable);

    void setInstanceFollowRedirects(boolean follow);

    void setDefaultUseCaches(boolean enable);

    void setUseCaches(boolean enable);

    void setRequestMethod(String method) throws ProtocolException;

    void setRequestProperty(String name, String value);

    void connect() throws IOException;

    OutputStream getOutputStream() throws IOException;

    int getResponseCode() throws IOException;

    InputStream getInputStream() throws IOException;

    int getContentLength();

    /**
     * Ends the exchange; call it last, once the response has been read.
     */
    void disconnect();
}
