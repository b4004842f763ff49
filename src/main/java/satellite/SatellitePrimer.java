package satellite;

import android.content.Context;
import android.os.Handler;

import app.input.CallObserver;

import com.milalia.eptt.core.platform.ByteChunk;
import com.milalia.eptt.jcommon.Debugger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

/**
 * Primes a satellite channel before a PTT press can go through: its thread sends a small datagram
 * to the server's address and port once a second, from startTime until a reply comes or endTime
 * passes, then reports on the handler whether it timed out (callback.onPrimingComplete).
 */
public final class SatellitePrimer implements Runnable {
    public final Context context;
    public final Handler handler;
    public Thread thread;
    public CallObserver callback;
    public ByteChunk address;
    public int port;
    public volatile boolean active;
    public long startTime;
    public long endTime;
    public long lastSendTime;

    public SatellitePrimer(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        boolean timedOut = true;
        // startTime, lastSendTime and endTime mark the window; it is kept on this thread's clock
        final long start = System.currentTimeMillis();
        long nextSend = start + (lastSendTime - startTime);
        final long end = start + (endTime - startTime);
        try (DatagramSocket socket = new DatagramSocket()) {
            InetAddress server = InetAddress.getByAddress(address.bytes);
            socket.setSoTimeout(100);
            DatagramPacket reply = new DatagramPacket(new byte[64], 64);
            while (active && System.currentTimeMillis() < end) {
                if (System.currentTimeMillis() >= nextSend) {
                    socket.send(new DatagramPacket(new byte[1], 1, server, port));
                    nextSend += 1000L;
                }
                try {
                    socket.receive(reply);
                    timedOut = false;
                    break;
                } catch (SocketTimeoutException e) {
                    // nothing back yet
                }
            }
        } catch (IOException e) {
            Debugger.e("SP", "priming failed", e);
        }
        active = false;
        thread = null;
        final boolean result = timedOut;
        final CallObserver done = callback;
        handler.post(() -> done.onPrimingComplete(result));
    }
}
