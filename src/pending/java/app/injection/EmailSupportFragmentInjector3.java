package app.injection;

import app.subcomponents.EmailSupportFragmentSubcomponent;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

/**
 * The cast rejects any object that is not an EmailSupportFragment with ClassCastException.
 */
public final class EmailSupportFragmentInjector3 implements EmailSupportFragmentSubcomponent {
    @Override
	public final void a(Object o) { EmailSupportFragment instance = (EmailSupportFragment) o; throw null;}}
