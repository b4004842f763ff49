/*
 * Injector for LegalNoticesFragment without fields; inject casts its argument, so another type
 * raises ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector14 implements BufferScope {
    @Override
    public final void inject(Object fragment) {
        LegalNoticesFragment instance = ((LegalNoticesFragment) fragment);
        throw null;
    }
}
