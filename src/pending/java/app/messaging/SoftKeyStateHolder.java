package app.messaging;

import flow.FlowFactory;
import flow.ReadOnlyFlow;
import app.voice.LogHelper;

import com.milalia.eptt.android.messaging.ResumeSoftKey;

import kotlinx.coroutines.flow.i_2;

/**
 * Holds the soft-key state as a mutable flow exposed through a read-only view.
 */
public final class SoftKeyStateHolder {
	/**
	 * Starts as DEFAULT before any emission.
	 */
	public final i_2 mutableSoftKeyState = FlowFactory.create( ResumeSoftKey.DEFAULT );
	public final ReadOnlyFlow softKeyState;


	public SoftKeyStateHolder() { softKeyState = new ReadOnlyFlow( mutableSoftKeyState ); }

	public final void setSoftKeyState( ResumeSoftKey softKeyState ) {
		// The argument must be non-null, since name() is called on it.
		LogHelper.logInfoStrings( "emitSoftKeyState softKeyState=", softKeyState.name(), "RSKS" );
		mutableSoftKeyState.h( softKeyState );

	}
}
