/*
 * Members injector for AboutFragment in GroupScope: inject casts its argument to AboutFragment and
 * assigns no field.
 */
package app.injection;

import app.di.members.GroupScope;

import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector5 implements GroupScope { @Override public final void inject(Object o) { AboutFragment instance = (AboutFragment) o; throw null;} }
