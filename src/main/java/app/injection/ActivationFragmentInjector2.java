/*
 * ActivationFragment members injector in TaskScope: inject only casts its argument, so any other
 * type throws ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;

import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector2 implements TaskScope { @Override public final void inject(Object o) { ActivationFragment instance = (ActivationFragment) o; throw null;} }
