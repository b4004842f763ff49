package app.injection;

import app.dpadsubcomponents.DpadAboutFragmentSubcomponent;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

/**
 * The cast rejects any object that is not a DpadAboutFragment with ClassCastException.
 */
public final class DpadAboutFragmentInjector2 implements DpadAboutFragmentSubcomponent { @Override public final void a(Object o) { DpadAboutFragment instance = (DpadAboutFragment) o; throw null;} }
