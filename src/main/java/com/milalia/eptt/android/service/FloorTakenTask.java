/*
 * Carries the arguments of one floor-taken event from CallEventDispatcher to a single listener,
 * calling updateTalker with them when the handler runs the task.
 */
package com.milalia.eptt.android.service;

import app.listeners.VoiceQualityNotifier;
import com.milalia.eptt.core.common.Participant;

public final class FloorTakenTask implements Runnable {
	public final VoiceQualityNotifier listener;
	public final Participant participant;
	public final boolean isSelf;
	public final String talkerName;
	/**
	 * Captured when the task was posted; it may no longer match the manager's selection when run
	 * executes.
	 */
	public final boolean isFocused;
	public final boolean isMonitored;
	
	public FloorTakenTask(final VoiceQualityNotifier listener, final Participant participant, final boolean isSelf, final String talkerName, final boolean isFocused, final boolean isMonitored) {
		this.listener = listener;
		this.participant = participant;
		this.isSelf = isSelf;
		this.talkerName = talkerName;
		this.isFocused = isFocused;
		this.isMonitored = isMonitored;
	}
	
	@Override
	public void run() {
		this.listener.updateTalker(this.participant, this.isSelf, this.talkerName, this.isFocused, this.isMonitored);
	}
}
