/*
 * Keeps the current ResumeSoftKey in a state flow that starts at DEFAULT; setSoftKeyState logs
 * each new key and replaces the value, which observers read through softKeyState.
 */
package app.messaging;

import app.voice.LogHelper;

import com.milalia.eptt.android.messaging.ResumeSoftKey;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SoftKeyStateHolder {
	public final MutableStateFlow<ResumeSoftKey> mutableSoftKeyState = StateFlowKt.MutableStateFlow( ResumeSoftKey.DEFAULT );
	public final StateFlow<ResumeSoftKey> softKeyState;


	/**
	 * asStateFlow wraps the same flow in a read-only view.
	 */
	public SoftKeyStateHolder() { softKeyState = FlowKt.asStateFlow( mutableSoftKeyState ); }

	public final void setSoftKeyState( ResumeSoftKey softKeyState ) {
		LogHelper.logInfoStrings( "emitSoftKeyState softKeyState=", softKeyState.name(), "RSKS" );
		// A StateFlow ignores a value equal to the current one, so setting the same key again does
		// not notify collectors.
		mutableSoftKeyState.setValue( softKeyState );

	}
}
