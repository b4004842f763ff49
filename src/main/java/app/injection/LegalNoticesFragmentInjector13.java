/*
 * Implements BufferScope's inject for LegalNoticesFragment; casting the argument makes an object
 * of another class fail with ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector13 implements BufferScope {

    @Override
    public void inject(Object obj) {
        LegalNoticesFragment fragment = (LegalNoticesFragment) obj;
        throw null;
    }
}
