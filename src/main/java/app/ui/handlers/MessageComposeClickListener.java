/*
 * Handles a view click by reading MessageComposeFragment.NO_FLAGS into a local variable and has no
 * other effect.
 */
package app.ui.handlers;

import android.view.View;

import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeClickListener implements View.OnClickListener {

    @Override // android.view.View.OnClickListener
    public final void onClick(View button) {
        int noFlags = MessageComposeFragment.NO_FLAGS;
    }
}
