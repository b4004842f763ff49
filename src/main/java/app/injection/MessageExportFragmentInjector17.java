/*
 * Implements TokenScope's inject for MessageExportFragment: casts the argument, then sets its
 * viewModelFactory from the AppComponent's viewModelFactoryProvider, with one get call per inject.
 */
package app.injection;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector17 implements TokenScope {

    public final AppComponent component;

    public MessageExportFragmentInjector17(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public void inject(Object obj) {
        MessageExportFragment fragment = (MessageExportFragment) obj;
        fragment.viewModelFactory = component.viewModelFactoryProvider.get();
        throw null;
    }
}
