/*
 * Gives a MessageExportFragment its ViewModelProvider.Factory, read from the stored AppComponent's
 * viewModelFactoryProvider each time inject runs.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector19 implements TokenScope {
	/**
	 * The component is read on every inject call, not at construction.
	 */
	public final AppComponent component;

	public MessageExportFragmentInjector19(AppComponent component) {
		this.component = component;
	}

	@Override // app.di.members.TokenScope
	public void inject(Object raw) {
		((MessageExportFragment) raw).viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
		throw null;
	}
}
