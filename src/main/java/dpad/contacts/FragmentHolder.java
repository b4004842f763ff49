/*
 * Wraps a DpadContactFragment reference in a final field set once by the constructor.
 */
package dpad.contacts;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class FragmentHolder {
    public final DpadContactFragment fragment;

    public FragmentHolder(DpadContactFragment fragment) {
        this.fragment = fragment;
    }
}
