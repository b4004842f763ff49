/*
 * Holds the DpadContactFragment passed to the constructor in a final field, with nothing else.
 */
package dpad.contacts;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadFragmentHolder {
    public final DpadContactFragment fragment;

    public DpadFragmentHolder(DpadContactFragment fragment) {
        this.fragment = fragment;
    }
}
