/*
 * DpadAboutFragment members injector: inject casts its argument to DpadAboutFragment, so another
 * type throws ClassCastException, and it sets no field.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutFragmentInjector2 implements DpadAboutMembersInjection { @Override public final void inject(Object o) { DpadAboutFragment instance = (DpadAboutFragment) o; throw null;} }
