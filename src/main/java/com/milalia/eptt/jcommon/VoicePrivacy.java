/*
 * Keeps the replay state around a native voice privacy engine. The engine does key agreement, HMAC
 * checks and idle decryption, and this class rejects repeated sequence numbers before each check.
 * SOD packets use one sliding replay window per call id, signaling keeps a strictly increasing
 * last sequence per id, and idle messages are compared against the last idle sequence. Successful
 * key agreement resets all of this state, while applying an idle nonce resets only the signaling
 * and idle sequences.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.VoicePrivacyProvider;
import com.milalia.eptt.vplib.JniVoicePrivacy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Voice privacy: key agreement, signature verification
 * with replay checks and idle message decryption.
 */
public abstract class VoicePrivacy implements VoicePrivacyProvider {

    public int crypto_protocol_version = 3;

    public final JniVoicePrivacy nativeVoicePrivacy;

    // Replay windows for rejecting duplicate SOD packets, one per call id
    public final ReplayWindow[] cgi_replay_windows = new ReplayWindow[8];

    public final int[] sequenceMask = new int[8];

    // Last accepted signaling sequence number per id
    public final int[] lastCallSequence = new int[2];

    public int idleCounter;
    public int lastIdleSequence;

    public final int[] callMask = new int[2];

    public VoicePrivacy() {
        Debugger.i("RVP", "NEW!");
        for (int i = 0; i < cgi_replay_windows.length; i++) {
            cgi_replay_windows[i] = new ReplayWindow();
        }
        nativeVoicePrivacy = new JniVoicePrivacy();
        nativeVoicePrivacy.init();
    }

    public final boolean establishKeys(byte[] reservedNonce, byte[] serverNonce, byte[] groupId, int groupIDLen, boolean caller) {
        Debugger.i("RVP", "keyAgreement");
        if(nativeVoicePrivacy.keyAgreement(reservedNonce, serverNonce, groupId, groupIDLen, 0, caller)) {
            for (int i=0; i<callMask.length; i++) {
                callMask[i] = 0;
                // Starting at -1 lets sequence number 0 pass the strictly-greater test in
                // verifySignaling.
                lastCallSequence[i] = -1;
            }
            for (int i=0; i<sequenceMask.length; i++) {
                this.sequenceMask[i] = 0;
                // reset(0) sets both window bounds to -1, so a first SOD with sequence 0 counts as
                // newer and is accepted.
                this.cgi_replay_windows[i].reset(0);
            }
            this.idleCounter = 0;
            this.lastIdleSequence = -1;
            return true;
        } else {
            return false;
        }
    }

    public final void applyIdleNonce(byte[] keyingMaterial) {
        nativeVoicePrivacy.setIdleNonce(keyingMaterial);
        for (int i=0; i<callMask.length; i++) {
            callMask[i] = 0;
            lastCallSequence[i] = -1;
        }
        this.idleCounter = 0;
        this.lastIdleSequence = -1;
    }

    public final byte[] sha384(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-384");
            md.update(data);
            return md.digest();

        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null is returned when SHA-384 is unavailable, so callers must handle a null digest.
        return null;
    }

    public final boolean verifySod(int id, Packet pkt, int signatureStartIndex, int sequenceNumber, byte[] signature) {
        // Valid ids are 0 to 7, one per replay window; any other id is rejected before any state
        // is read.
        if (id < 0 || id >= 8) return false;

        boolean retval;
        if (!cgi_replay_windows[id].checkAccepted(sequenceNumber)) {
            Debugger.i("EIC", "Sequence number replication on call " + id + ", " + sequenceNumber + " <= " + cgi_replay_windows[id]);
            return false;
        }
        retval = nativeVoicePrivacy.verifySodHmacSignature(id, pkt.data, signatureStartIndex, sequenceNumber, signature);
        if (retval == true) {
            // The window records the sequence only after the signature verifies, so a packet that
            // fails verification never uses up its sequence number.
            cgi_replay_windows[id].setData(sequenceNumber);
        }
        return retval;
    }

    public final boolean verifySignaling(int id, Packet pkt, int signatureStartIndex, int sequenceNumber, byte[] signature) {
        // id indexes a two-entry array, so only 0 and 1 are usable; an equal or lower sequence
        // number is rejected without calling the native check.
        if(sequenceNumber <= lastCallSequence[id]) {
            Debugger.i("EIC", "Sequence number replication " + sequenceNumber + " <= " + lastCallSequence[id]);
            return false;
        }
        boolean retval = nativeVoicePrivacy.verifySignalingHmacSignature(id, pkt.data, signatureStartIndex, sequenceNumber, signature);
        if(retval == true) {
            lastCallSequence[id] = sequenceNumber;
        }
        return retval;
    }

    public final boolean decryptIdle(byte[] data, int sequenceNumber) {
        boolean success = false;

        if (sequenceNumber <= lastIdleSequence) {
            Debugger.i("EIC", "Sequence number replication " + sequenceNumber + " <= " + lastIdleSequence);
            return false;
        }

        // Decrypts the whole buffer. On success the plaintext overwrites data from index 0; on a
        // null result data is left as it was and false is returned.
        byte b[] = nativeVoicePrivacy.decryptIdleMessage(data, 0, data.length, sequenceNumber);

        // output is same length as input
        if (b != null) {
            System.arraycopy(b, 0, data, 0, b.length);
            success = true;
        }

        return success;
    }

}
