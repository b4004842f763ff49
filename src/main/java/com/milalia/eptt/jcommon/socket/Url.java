package com.milalia.eptt.jcommon.socket;

import java.io.IOException;

/**
 * A URL as the platform provides it to the core's HTTP requests.
 */
public interface Url {
    HttpConnection openConnection() throws IOException;

    String getProtocol();
}
