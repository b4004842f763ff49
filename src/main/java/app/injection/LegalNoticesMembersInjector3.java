/*
 * inject casts its argument to LegalNoticesFragment, so any other type throws ClassCastException,
 * and then throws NullPointerException via throw null.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesMembersInjector3 implements BufferScope {

    @Override
    public void inject(Object thisTarget) {
        LegalNoticesFragment some = (com.milalia.eptt.android.fragment.LegalNoticesFragment) thisTarget;
        throw null;
    }
}
