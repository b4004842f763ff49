/*
 * Applies one floor-control or call event to the PTT state machine's fields, acting only when the
 * event's call is the one the machine tracks. Call cancel and call end compare call indexes with
 * selectedCallIndex, or with lastSelectedCallIndex when nothing is selected, and then reset state.
 * Floor events compare the call object with the instance found for selectedCallIndex and update
 * hasFloor and requestingFloor. Deny, revoke and idle also play tones through the machine's audio
 * controller. Revoke and idle play only when a call player exists, the sound profile enables that
 * tone and a tone buffer is loaded.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import app.voice.AudioPlayer;
import app.voice.AudioController;

public final class FloorEventTask implements Runnable {
	public final PttStateMachine machine;
	public final EmergencyCall call;
	public final int eventType;

    public FloorEventTask(PttStateMachine machine, EmergencyCall call, int eT) {
        eventType = eT;
        this.machine = machine;
        this.call = call;
    }

    @Override public void run() {
		final PttStateMachine m = machine;
		final EmergencyCall c = call;

		switch (eventType) {
			// Call canceled
			case 0:
				// A null call never matches, so with a null c every branch only logs.
				final boolean isSelectedCall = (c != null &&
						c.getIndex() ==
							m.selectedCallIndex);
				final boolean isLastSelectedCall = (c != null &&
						c.getIndex() ==
							m.lastSelectedCallIndex);
				Debugger.i("PTTBSM",
						"callCanceled, " +
								"isSelectedCall=" +
								isSelectedCall +
								", " +
								"selectedCallIndex=" +
								m.selectedCallIndex + ", " +
								"isLastSelectedCall=" +
								isLastSelectedCall);
				// Resets when this call is selected, or when no call is selected (index below 0)
				// and this call was the last selected. For example, selectedCallIndex -1,
				// lastSelectedCallIndex 3 and a canceled call with index 3 gives a reset;
				// resetState(true) also drops a pending release message.
				if (isSelectedCall ||
						(m.selectedCallIndex < 0 && isLastSelectedCall))
					m.resetState(true);
				break;

			// Floor request
			case 1:
				// Identity comparison: the event's call must be the exact instance the call
				// manager returns for the selected index.
				final EmergencyCall tec = m.callManager.findCallByIndex(m.selectedCallIndex);
				final boolean isSelectedCall1 = (c != null &&
						(c == tec));
				LogUtil.logFlag("floorRequest, isSelectedCall=", "PTTBSM", isSelectedCall1);
				if (isSelectedCall1) {
					// resetState(false) clears the floor flags and a pending debounced press but
					// keeps a pending release; requestingFloor is then set again.
					m.resetState(false);
					m.requestingFloor = true;
				}
				break;

			// Call ended
			case 2:
				final boolean isSelectedCall2 = (c != null &&
						c.getIndex() ==
							m.selectedCallIndex);
				final boolean isLastSelectedCall2 = (c != null &&
						c.getIndex() ==
							m.lastSelectedCallIndex);
				Debugger.i("PTTBSM",
						"callEnded, " +
								"isSelectedCall=" +
								isSelectedCall2 +
								", " +
								"selectedCallIndex=" +
								m.selectedCallIndex + ", " +
								"isLastSelectedCall=" +
								isLastSelectedCall2);
				// Same selection rule as for a canceled call.
				if (isSelectedCall2 ||
						(m.selectedCallIndex < 0 && isLastSelectedCall2))
					m.resetState(true);
				break;

			// Floor grant
			case 3:
				final EmergencyCall tec2 = m.callManager.findCallByIndex(m.selectedCallIndex);
				final boolean isSelectedCall5 = (c != null &&
						(c == tec2));
				LogUtil.logFlag("floorGrant, isSelectedCall=", "PTTBSM", isSelectedCall5);
				if (isSelectedCall5) {
					m.hasFloor = true;
					m.requestingFloor = false;
				}
				break;

			// Floor deny
			case 4:
				final EmergencyCall tec1 = m.callManager.findCallByIndex(m.selectedCallIndex);
				final boolean isSelectedCall3 = (c != null &&
						(c == tec1));
				LogUtil.logFlag("floorDeny, isSelectedCall=", "PTTBSM", isSelectedCall3);
				if (isSelectedCall3) {
					m.hasFloor = false;
					m.requestingFloor = false;
					// Deny plays its tone without the player and profile checks that revoke and
					// idle make below.
					m.voiceAudio.playDenyTone();
				}
				break;

			// Floor taken
			default:
				// Any event value outside 0 to 6 lands here, because case labels match wherever
				// default sits. Only hasFloor is cleared; requestingFloor is kept.
				final EmergencyCall tec3 = m.callManager.findCallByIndex(m.selectedCallIndex);
				final boolean isSelectedCall4 = (c != null &&
						(c == tec3));
				LogUtil.logFlag("floorTaken, isSelectedCall=", "PTTBSM", isSelectedCall4);
				if (isSelectedCall4) {
					m.hasFloor = false;
				}
				break;

			// Floor revoke
			case 5:
				final EmergencyCall tec4 = m.callManager.findCallByIndex(m.selectedCallIndex);
				final boolean isSelectedCall6 = (c != null &&
						(c == tec4));
				LogUtil.logFlag("floorRevoke, isSelectedCall=", "PTTBSM", isSelectedCall6);
				if (isSelectedCall6) {
					m.hasFloor = false;
					m.requestingFloor = false;
					final AudioController v = m.voiceAudio;
					final Configuration.SoundProfile p = v.getSoundProfile();
					final AudioPlayer player = v.callPlayer;
					if (player != null && p.playRevokeTone.use) {
						// Narrowband players use the alternate tone buffer; a null buffer skips
						// the tone without logging.
						final byte[] tone = (player.narrowband ?
								v.altRevokeTone : v.revokeTone);
						if (tone != null) {
							Debugger.i("Audio", "playing " +
									"floorRevoke");
							v.startPlayerIfNeeded(v.callPlayer);
							// The last playBeep argument is false here, while the not-ready tone
							// in PttMessageCallback passes true.
							v.callPlayer.playBeep(tone, p.toneGain.use, false);
						}
					}
				}
				break;

			// Floor idle
			case 6:
				final EmergencyCall tec5 = m.callManager.findCallByIndex(m.selectedCallIndex);
				final boolean isSelectedCall7 = (c != null &&
						(c == tec5));

				LogUtil.logFlag("floorIdle, isSelectedCall=", "PTTBSM", isSelectedCall7);
				if (isSelectedCall7) {
					// Idle clears hasFloor but, unlike revoke, leaves requestingFloor as it is.
					m.hasFloor = false;

					final AudioController v = m.voiceAudio;
					final Configuration.SoundProfile p = v.getSoundProfile();
					final AudioPlayer player = v.callPlayer;
					if (player != null && p.playIdleTone.use) {
						final byte[] tone = (player.narrowband ?
								v.altIdleTone : v.idleTone);
						if (tone != null) {
							Debugger.i("Audio", "playing " +
									"floorIdle");
							v.startPlayerIfNeeded(v.callPlayer);
							v.callPlayer.playBeep(tone, p.toneGain.use, false);
						}
					}
				}
				break;
		}
    }
}
