/*
 * Serves as the CallScope injector for InCallScreenFragment. inject first casts its argument, so a
 * wrong type throws ClassCastException before anything else runs, and then calls registerProviders
 * on the stored TabFragmentInjector4.
 */
package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;

import app.di.members.CallScope;

public final class InCallScreenInjector4 implements CallScope {
public final TabFragmentInjector4 component;

public InCallScreenInjector4(AppComponent appComponent, TabFragmentInjector4 component) {
this.component = component;
}

@Override
public final void inject(Object object) {
InCallScreenFragment fragment = (InCallScreenFragment) object;
component.registerProviders();
throw null;
}
}
