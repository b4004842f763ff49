/*
 * Turns each connection and stream callback into a task object and enqueues it on
 * owner.cryptoCallbacks, so the actual handling happens later, when that task's process() runs. No
 * callback here reads or changes DataPlane state directly; the tasks do that. Status codes go to
 * PlayerErrorTask kind 0, text to SocketErrorTask kind 0, packets to DeferredAction, and data or
 * samples to DispatchEventTask kinds 0 and 1. The tasks that need the socket capture
 * owner.transport when the task is created, not when it runs.
 */
package app.sod;

import app.call2.DeferredAction;

import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.core.platform.ConnectionListener;
import com.milalia.eptt.core.platform.StreamListener;

// Posts socket and media callbacks of a DataPlane as tasks to its queue
public final class ConnectionCallbacks implements ConnectionListener, StreamListener {

    /**
     * Selects what onStarted means: 0 reports the UDP transport as connected, and any other value
     * resumes the send flow.
     */
    public final int index;

    public final DataPlane owner;

    public ConnectionCallbacks(
            DataPlane owner,
            int index
    ) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onStarted() {
        switch (index) {
            case 0:
                // Kind 2 compares the captured transport with the DataPlane's current one, so a
                // start from a replaced socket is dropped.
                owner.cryptoCallbacks.enqueue(new DispatchEventTask(owner, 2, owner.transport));
                break;

            default:
                owner.cryptoCallbacks.enqueue(new FlowTask(owner, 1));
                break;
        }
    }

    @Override
    public void onStop() {
        // FlowTask kind 0 moves the DataPlane out of its recording state, from 3 to 4 or from 1 to
        // 2.
        owner.cryptoCallbacks.enqueue(new FlowTask(owner, 0));
    }

    @Override
    public void onStatusCode(int c,
                             String message) {
        owner.cryptoCallbacks.enqueue(new PlayerErrorTask(owner, c, message, 0));
    }

    @Override
    public void onText(String s) {
        owner.cryptoCallbacks.enqueue(new SocketErrorTask(0, s, owner, owner.transport));
    }

    @Override
    public void onPacket(Packet p) {
        owner.cryptoCallbacks.enqueue(new DeferredAction(owner, owner.transport, p, 1));
    }

    @Override
    public void onData(ByteBuf msg) {
        owner.cryptoCallbacks.enqueue(new DispatchEventTask(owner, 0, msg));
    }

    @Override
    public void onSamples(short[] audioBuffer) {
        owner.cryptoCallbacks.enqueue(new DispatchEventTask(owner, 1, audioBuffer));
    }
}
