/*
 * Implements ChannelScope for MessagesListFragment. inject casts its argument and then calls
 * buildBindings on the ComponentBindingMapProvider held in the field named component.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListMembersInjectorImpl implements ChannelScope {

    public final ComponentBindingMapProvider component;

    public MessagesListMembersInjectorImpl(AppComponent component, ComponentBindingMapProvider bindingMapProvider) {
        this.component = bindingMapProvider;
    }

    @Override
    public void inject(Object instance) {
        MessagesListFragment fragment = (MessagesListFragment) instance;
        // Runs only after the cast succeeds, so an instance of the wrong type never reaches
        // buildBindings.
        component.buildBindings();
        throw null;
    }

}
