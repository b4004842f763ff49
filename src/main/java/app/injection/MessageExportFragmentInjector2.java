package app.injection;

import app.di.members.TokenScope;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.fragment.MessageExportFragment;

/**
 * Injects only the view model factory, taken from the AppComponent provider.
 */
public final class MessageExportFragmentInjector2 implements TokenScope { public final AppComponent component;
    /**
     * The fragment cast comes first, and the untyped provider value is then cast to
     * ViewModelProvider.Factory.
     */
    public MessageExportFragmentInjector2(AppComponent component){ this.component = component;} @Override public final void inject(Object o) { ((MessageExportFragment) o).viewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get(); throw null;} }
