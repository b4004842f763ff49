/*
 * Callbacks for stream start, ByteBuf data, status codes, stop and short-array samples.
 */
package com.milalia.eptt.core.platform;

public interface StreamListener {
    void onStarted();

    void onData(ByteBuf buffer);

    void onStatusCode(int event, String eventInfo);

    void onStop();

    void onSamples(short[] samples);
}
