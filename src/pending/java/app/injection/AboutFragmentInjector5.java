package app.injection;

import app.subcomponents.AboutFragmentSubcomponent;
import com.milalia.eptt.android.fragment.AboutFragment;

/**
 * The cast rejects any object that is not an AboutFragment with ClassCastException.
 */
public final class AboutFragmentInjector5 implements AboutFragmentSubcomponent { @Override public final void a(Object o) { AboutFragment instance = (AboutFragment) o; throw null;} }
