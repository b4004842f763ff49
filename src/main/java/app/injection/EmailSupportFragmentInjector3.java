/*
 * TimerScope members injector for EmailSupportFragment: inject casts its argument to that type and
 * assigns no field.
 */
package app.injection;

import app.di.members.TimerScope;

import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentInjector3 implements TimerScope {
    @Override
	public final void inject(Object o) { EmailSupportFragment instance = (EmailSupportFragment) o; throw null;}}
