/*
 * Acts as the GroupScope members injector for AboutFragment; inject casts its argument, so any
 * other type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AboutFragment;

import app.di.members.GroupScope;

public final class AboutInjector5 implements GroupScope {
@Override
public final void inject(Object object) {
AboutFragment fragment = (AboutFragment) object;
throw null;
}
}
