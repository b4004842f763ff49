package app.injection;

import app.subcomponents.ActFragmentSubcomponent;
import com.milalia.eptt.android.fragment.ActFragment;

/**
 * The cast rejects any object that is not an ActFragment with ClassCastException.
 */
public final class ActFragmentInjector6 implements ActFragmentSubcomponent { @Override public final void a(Object o) { ActFragment instance = (ActFragment) o; throw null;} }
