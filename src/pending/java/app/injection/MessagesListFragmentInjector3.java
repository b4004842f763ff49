/*
 * Casts its argument to MessagesListFragment, then calls fragmentInjector() on the stored parent
 * and discards the result. The constructor ignores its AppComponent, and a null parent throws
 * NullPointerException during inject.
 */
package app.injection;

import app.di.members.ChannelScope;

import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListFragmentInjector3 implements ChannelScope {
    public final MessagesListParentComponent parentComponent;

    public MessagesListFragmentInjector3(AppComponent appComponent, MessagesListParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final void inject(Object o) {
        MessagesListFragment fragment = (MessagesListFragment) o;
        parentComponent.fragmentInjector();
        throw null;
    }
}
