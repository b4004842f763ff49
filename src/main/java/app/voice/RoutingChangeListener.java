/*
 * Handles an audio routing change for either a recorder thread or a player thread, chosen by kind:
 * 0 casts the thread to VoiceRecorder, and any other value casts it to VacuumThread. In both paths
 * the newly routed device is compared by type and id with the last device seen and with the
 * preferred device, then stored as the last device and logged. The audio controller and the device
 * manager's in-use device are notified only when the new device differs from either of those. The
 * player path also checks the controller's output device and, if it disagrees, schedules a single
 * retry one second later.
 */
package app.voice;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.service.AudioDeviceManager;
import com.milalia.eptt.jcommon.Debugger;

import app.support.TaskRunnable;
import app.input.CallObserver;

public final class RoutingChangeListener implements AudioRouting
		.OnRoutingChangedListener{
	public final Thread thread ;

	/**
	 * This value picks the branch in onRoutingChanged: 0 for the recorder, any other value for the
	 * player.
	 */
	public final int kind;

	public RoutingChangeListener(Thread thread,int kind){
		this.kind=kind;
		this.thread= thread;
	}

	@Override
	public final void onRoutingChanged(AudioRouting audioRouting) {
		int kind=this.kind;
		AudioDeviceInfo routedDevice;
		boolean changed;
		Thread thread  = this.thread;
		switch (kind) {
			case 0:
				VoiceRecorder recorder = ( VoiceRecorder )thread;
				// Here and below, getClass only forces a NullPointerException when the reference
				// is null.
				recorder.getClass();
				routedDevice = audioRouting.getRoutedDevice();
				// A null routed device returns early and leaves the stored last device unchanged.
				if (routedDevice == null) {
					return;
				}
				AudioDeviceInfo last = recorder.routedDevice;
				if (last == null || last.getType() != routedDevice.getType() || recorder.routedDevice.getId() != routedDevice.getId()) {
					changed = true;
				} else {
					changed = false;
				}
				recorder.routedDevice = routedDevice;
				Debugger.i("Recorder",

						"Audio Route Changed: change=" + changed + ", device=" +
								routedDevice.getProductName() + "(" + AudioDevice.typeStr(routedDevice.getType()) + ")");
				// A route that has not changed and already matches the preferred device needs no
				// notification.
				if (!changed) {
					AudioDeviceInfo preferred = recorder.preferredDevice;
					if (preferred != null && preferred.getType() == routedDevice.getType() && recorder.preferredDevice.getId() == routedDevice.getId()) {
						return;
					}
				}
				AudioController audio = recorder.listener;
				audio.getClass();
				Debugger.i("Audio", "audioRouteChanged: " + routedDevice.getProductName() + "(" + AudioDevice.typeStr(routedDevice.getType()) + ")");
				CallObserver callObserver = audio.callObserver;
				if (callObserver != null) {
					// The observer's target must be an AudioDeviceManager, or this cast throws.
					AudioDeviceManager audioDeviceManager = (AudioDeviceManager) callObserver.target;

					audioDeviceManager.updateInUse(routedDevice);
				}
				return;
			default:
				break;
		}
			VacuumThread vacuumThread=(VacuumThread) thread;
			vacuumThread.getClass();
			routedDevice = audioRouting.getRoutedDevice();
			AudioPlayer player = (AudioPlayer) vacuumThread.player;
			AudioDeviceInfo last= player.lastDevice;
			AudioDeviceInfo preferred = player.preferredDevice;
			if (routedDevice == null) {
				return;
			}
			changed = (last == null || last.getType() != routedDevice.getType() || last.getId() != routedDevice.getId());
			player.lastDevice = routedDevice;
			Debugger.i(player.tag, "Audio Route Changed: change=" + changed + ", device=" + routedDevice.getProductName() + "(" + AudioDevice.typeStr(routedDevice.getType()) + ")");
			if (changed || ((preferred == null || preferred.getType() != routedDevice.getType() || preferred.getId() != routedDevice.getId()))) {
				AudioController controller = player.controller;
				controller.getClass();
				int type = routedDevice.getType();
				Debugger.i("Audio", "audioRouteChanged: " + routedDevice.getProductName() + "(" + AudioDevice.typeStr(type) + ")");
				controller.volumeController.onRouteChanged(routedDevice);
				controller.updateOutputDevice(false, false);
				CallObserver observer = controller.callObserver;
				if (observer != null) {
					AudioDeviceManager manager = (AudioDeviceManager) observer.target;

					manager.updateInUse(routedDevice);
				}
				// playbackStarted acts as a once-only guard. The first mismatch sets it, pins the
				// routed device as preferred and posts a TaskRunnable with code 8 for one second
				// later. Later mismatches return early until a route that matches the output
				// device clears the flag below.
				if (!AudioDevice.equals(controller.outputDevice, routedDevice)) {
					if (controller.playbackStarted) {
						return;
					}
					controller.playbackStarted = true;
					Debugger.w("Audio", "Player route is wrong. Try to fix in 1s.");
					player.setPreferredDevice(routedDevice);
					controller.mainHandler.postDelayed(new TaskRunnable(controller, 8, player), 1000L);
					return;
				}
				controller.playbackStarted = false;
			}
	}
}
