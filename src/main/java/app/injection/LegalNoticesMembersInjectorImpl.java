/*
 * Implements BufferScope for LegalNoticesFragment. inject first casts its Object argument, so any
 * instance of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesMembersInjectorImpl implements BufferScope {

    public LegalNoticesMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        LegalNoticesFragment fragment = (LegalNoticesFragment) instance;
        throw null;
    }

}
