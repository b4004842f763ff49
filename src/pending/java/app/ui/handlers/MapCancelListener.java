/*
 * Dialog cancel listener that reports back to its MapFragment which request's dialog was
 * cancelled.
 */
package app.ui.handlers;

import app.text.Checks;

import android.content.DialogInterface;

import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.fragment.MapFragmentHelper;


public final class MapCancelListener implements DialogInterface.OnCancelListener {
    public final MapFragment fragment;
    public final int requestCode;

    public MapCancelListener(MapFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        MapFragmentHelper mapFragmentHelper = MapFragment.Companion;
        MapFragment fragment = this.fragment;
        // Fails through Checks if the listener was built with a null fragment, before
        // onDialogCancelled receives the stored request code.
        Checks.checkNotNullParameter("this$0", fragment);
        fragment.onDialogCancelled(requestCode);
    }
}
