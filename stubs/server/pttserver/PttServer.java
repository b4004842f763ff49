package pttserver;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.io.IOException;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the push-to-talk service's servers, run on this machine's loopback address: provisioning and the
 * web services over HTTP, signaling over TCP and voice over UDP. It reads its accounts from a data file
 * (stubs/server/accounts.json) and keeps what clients change for the rest of its run. Not part of the app: its source
 * root is on the test classpath only. Start: see the README, "Stand-in server".
 */
public final class PttServer implements Closeable {
    /** The address every part listens on. */
    public final InetAddress host = InetAddress.getLoopbackAddress();
    public final Accounts accounts;
    /** The server's key and certificates, read from the data file's folder. */
    public final ServerCrypto crypto;
    /** What clients sent, one line per event, so a run or a test can show it arrived. */
    public final List<String> seen = new CopyOnWriteArrayList<>();
    private final List<Closeable> parts = new ArrayList<>();
    /** The port the HTTP part (provisioning, web services) listens on. */
    public volatile int httpPort;
    /** The signaling port the configuration names; the signaling part sets it to the port it listens on. */
    public volatile int signalingPort;

    private PttServer(Accounts accounts, ServerCrypto crypto) {
        this.accounts = accounts;
        this.crypto = crypto;
    }

    /** Starts the server on the given ports of this machine (0: a free one). */
    public static PttServer start(Path accountsFile, int httpPort, int signalingPort) throws IOException {
        PttServer server;
        try {
            server = new PttServer(Accounts.read(accountsFile), new ServerCrypto(accountsFile.toAbsolutePath().getParent()));
        } catch (GeneralSecurityException e) {
            throw new IOException("the server's key or certificates can't be read", e);
        }
        server.signalingPort = signalingPort;
        try {
            server.parts.add(new Provisioning(server, httpPort));
            server.parts.add(new SignalingServer(server, signalingPort));
            server.parts.add(new WebServices(server));
            server.parts.add(new Lists(server));
            server.parts.add(new Messages(server));
            server.parts.add(new Locations(server));
            server.parts.add(new CallRelay(server));
        } catch (RuntimeException e) {
            server.close();
            throw e;
        }
        return server;
    }

    /** Records an event a client caused, and prints it. */
    public void log(String event) {
        seen.add(event);
        System.out.println("server: " + event);
    }

    /** The part of this type, e.g. part(SignalingServer.class); null if none. */
    public <T> T part(Class<T> type) {
        for (Closeable part : parts) {
            if (type.isInstance(part)) return type.cast(part);
        }
        return null;
    }

    @Override
    public void close() {
        for (Closeable part : parts) {
            try {
                part.close();
            } catch (IOException ignored) {
                // closing the rest matters more
            }
        }
    }

    /** Runs the server until it is killed: [accounts.json [httpPort [signalingPort]]]. */
    public static void main(String[] args) throws Exception {
        Path file = Paths.get(args.length > 0 ? args[0] : "stubs/server/accounts.json");
        int http = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        int signaling = args.length > 2 ? Integer.parseInt(args[2]) : 8081;
        PttServer server = start(file, http, signaling);
        System.out.println("server: listening on " + InetAddress.getLoopbackAddress().getHostAddress()
                + " http " + server.httpPort + ", signaling " + server.signalingPort);
        System.out.println("server: provisioning URL http://localhost:" + server.httpPort + Provisioning.PROVISION_PATH);
        // Console lines act as other users' devices would: "send 1002 1001 Hello", "open 1002 1" (Messages.command),
        // "call 1002 1001 voice.wav" (CallRelay.command).
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            if (line.trim().startsWith("call")) {
                server.part(CallRelay.class).command(line);
            } else {
                System.out.println("server: " + server.part(Messages.class).command(line));
            }
        }
        Thread.currentThread().join();
    }
}
