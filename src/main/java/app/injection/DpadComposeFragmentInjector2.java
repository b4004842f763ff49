/*
 * Members injector for DpadComposeFragment: inject casts its argument to DpadComposeFragment, so
 * another type throws ClassCastException, and it assigns nothing.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeFragmentInjector2 implements DpadComposeFragmentMembersInjector { @Override public final void inject(Object o) { DpadComposeFragment instance = (DpadComposeFragment) o; throw null;} }
