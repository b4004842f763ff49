package app.injection;

import app.subcomponents.ActivationFragmentSubcomponent;
import com.milalia.eptt.android.fragment.ActivationFragment;

/**
 * The cast rejects any object that is not an ActivationFragment with ClassCastException.
 */
public final class ActivationFragmentInjector2 implements ActivationFragmentSubcomponent { @Override public final void a(Object o) { ActivationFragment instance = (ActivationFragment) o; throw null;} }
