package app.injection;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

/**
 * Injector for {@link MessageExportFragment} instances.
 */
public final class MessageExportInjectorB implements TokenScope {

    public final AppComponent component;

    public MessageExportInjectorB(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(final Object object) {
        // The cast comes first, so a wrong type fails before any field is assigned.
        final MessageExportFragment instance = (MessageExportFragment) object;

        final AppComponent component = this.component;
        // viewModelFactory is assigned before the throw, so it stays set even though inject then
        // fails.
        instance.viewModelFactory = component.vmFactoryProvider.get();
        // This always throws a NullPointerException, so inject never returns normally.
        throw null;
    }
}
