/*
 * Receives signaling client callbacks for registration and passes most of them to the processor's
 * current state, so the state in effect decides what a register response, key agreement or server
 * data means. Session loss goes to the state handler instead. The server's challenge response is
 * checked here as a DSA signature over the saved challenge.
 */
package registration;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.VoicePrivacy;

import radio.status.RegistrationState;
import app.security.SignatureException;
import app.signaling.ClientCallbacks;
import states.RegistrationStateBase;

public final class RegistrationCallbacks implements ClientCallbacks {
    public final RegistrationProcessor owner;

    public RegistrationCallbacks(RegistrationProcessor owner) {
        this.owner = owner;
    }

    @Override // app.signaling.ClientCallbacks
    public final void onSessionLost() {
        this.owner.stateHandler.handleSessionLost();
    }

    public final void onRegistrationResult(int serverProtocolVersion, int role, int sessionId, boolean isAlias, int createDate, int navigationMode, int lifetime, boolean validSessionId, boolean sessionChanged) {
        // The server protocol version is received but not passed on to the state.
        this.owner.currentState.onRegisterResponse(role, sessionId, isAlias, createDate, navigationMode, lifetime, validSessionId, sessionChanged);
    }

    public final void onChallenge(int challenge, int challengeSequence, byte[] challengeExpandA, byte[] challengeK, byte[] challengeR) {
        this.owner.currentState.onKeyAgreementResult(challenge, challengeSequence, challengeExpandA, challengeK, challengeR);
    }

    public final void onServerData(int id, byte[] data, int length) {
        this.owner.currentState.onAuthChallenge(id, data, length);
    }

    public final void onChallengeResponse(byte[] signatureR, byte[] signatureS) {
        RegistrationState registrationState = RegistrationState.STOPPED;
        RegistrationProcessor owner = this.owner;
        RegistrationStateBase currentState = owner.currentState;
        VoicePrivacy voicePrivacy = owner.keyManager;
        // A response outside AUTHENTICATING is only logged; the check still runs.
        if (currentState.getState() != RegistrationState.AUTHENTICATING) {
            DebugLog.debug1(2, "RP: ChallengeResponse in wrong state ", owner.currentState.getState());
        }
        // Both fields are reset first, so an exception or a failed check leaves
        // serverAuthenticated false, and the challenge sequence is cleared whether or not the
        // check passes.
        owner.serverAuthenticated = false;
        owner.challengeSequence = -1;
        try {
            byte[] challenge = owner.challenge;
            // The signature is checked over the whole saved challenge array.
            if (!voicePrivacy.nativeVoicePrivacy.verifyDsaSignatureInternal(challenge, challenge.length, signatureR, signatureS)) {
                DebugLog.debug0(1, "RP: Server ChallengeResponse failed");
            } else {
                owner.serverAuthenticated = true;
            }
        } catch (SignatureException e) {
            // A SignatureException is logged and, with serverAuthenticated still false, handled as
            // a failure in the finally block.
            DebugLog.exception(e);
        } finally {
            // A failed check stops registration and reports why the server key was rejected.
            if (!owner.serverAuthenticated) {
                String serverName = owner.config.serverName;
                int serverPublicKeyValid = voicePrivacy.nativeVoicePrivacy.isServerPublicKeyValid(serverName);
                // The processor is stopped before the reason is reported. Code 0 reports 8 with no
                // text, 10 and 11 report expiry and name mismatch, and any other code reports 14
                // with the code in the text, for example code 3 gives "vplib error=3".
                owner.changeState(registrationState);
                if (serverPublicKeyValid == 0) {
                    owner.stateHandler.reportFailure(8, null);
                } else if (serverPublicKeyValid == 10) {
                    owner.stateHandler.reportFailure(13, "Server public key expired");
                } else if (serverPublicKeyValid == 11) {
                    owner.stateHandler.reportFailure(12, "Server public key name mismatch");
                } else {
                    owner.stateHandler.reportFailure(14, "vplib error=" + serverPublicKeyValid);
                }
            }
        }
    }
}
