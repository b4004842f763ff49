/*
 * Injects a MessageExportFragment by setting only its viewModelFactory from the AppComponent's
 * view-model factory provider; no other fragment field is touched.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.fragment.MessageExportFragment;

import app.di.members.TokenScope;

public final class MessageExportInjector2 implements TokenScope {
public final AppComponent component;

public MessageExportInjector2(AppComponent component) {
this.component = component;
}

@Override
public final void inject(Object object) {
((MessageExportFragment) object).viewModelFactory = (ViewModelProvider.Factory)component.viewModelFactoryProvider.get();
}
}
