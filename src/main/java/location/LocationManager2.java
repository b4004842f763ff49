package location;

import app.messagedb.EcDsaKeyStore;
import app.queue.Controller;
import app.transaction.TransactionProcessor;
import app.wrapper.ConnectionWrapper;

import com.milalia.eptt.core.common.NamedLocationInfo;
import com.milalia.eptt.core.platform.MessageCodec;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.RealJsonParser;
import com.milalia.eptt.jcommon.VoicePrivacy;

/**
 * The core's location manager (LOCMv2): its web service requests go through the transaction
 * processor to the location manager URL, and resultListener parses the replies. Results and
 * errors reach listener, which starts as one that ignores them until the app sets its own.
 */
public final class LocationManager2 {
    public final Controller controller;
    public final NetworkTypeNames network;
    public final MessageCodec codec;
    public final VoicePrivacy privacy;
    public final TransactionProcessor requestQueue;
    public final ConnectionWrapper resultListener;
    public Listener listener;
    /** The listener the manager starts with, which ignores results and errors; set back when the app's is taken away. */
    public final Listener defaultCallback;
    public String url;
    public boolean locationActive;
    public boolean gpsEnabled;

    /** Told of the location manager's results and failures. */
    public interface Listener {
        void onError(int code, String detail);

        void onResults(NamedLocationInfo[] results);
    }

    public LocationManager2(Controller controller, NetworkPlatform networkPlatform,
            RealJsonParser realJsonParser, EcDsaKeyStore keyStore,
            TransactionProcessor transactionProcessor) {
        this.controller = controller;
        this.network = networkPlatform;
        this.codec = realJsonParser;
        this.privacy = keyStore;
        this.requestQueue = transactionProcessor;
        this.defaultCallback = new Listener() {
            @Override
            public void onError(int code, String detail) {
            }

            @Override
            public void onResults(NamedLocationInfo[] results) {
            }
        };
        this.listener = defaultCallback;
        // Kind 0 hands the transaction results back to this manager; built last.
        this.resultListener = new ConnectionWrapper(0, this);
    }
}
