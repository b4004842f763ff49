/*
 * Factory that checks a DpadAboutFragment and returns a DpadAboutFragmentInjector8 sharing its
 * AppComponent. create throws ClassCastException for other types and NullPointerException for
 * null, and does not pass the fragment on.
 */
package app.injection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import java.util.Objects;

public final class DpadAboutFragmentInjector7 implements dagger.android.AndroidInjector.Factory {
	
	public final AppComponent component;
	
	public DpadAboutFragmentInjector7(AppComponent component) {
		this.component = component;
	}

	@Override
	public dagger.android.AndroidInjector create(Object instance) {
		Objects.requireNonNull((DpadAboutFragment) instance);
		return new DpadAboutFragmentInjector8(this.component);
	}
}
