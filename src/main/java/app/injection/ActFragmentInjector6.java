/*
 * Members injector for ActFragment in ConfigScope: inject casts its argument to ActFragment and
 * assigns no field.
 */
package app.injection;

import app.di.members.ConfigScope;

import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector6 implements ConfigScope { @Override public final void inject(Object o) { ActFragment instance = (ActFragment) o; throw null;} }
