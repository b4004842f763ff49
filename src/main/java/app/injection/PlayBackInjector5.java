/*
 * Serves as the ActivityScope injector for PlayBackFragment; inject casts its argument, throwing
 * ClassCastException otherwise.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PlayBackFragment;

import app.di.members.ActivityScope;

public final class PlayBackInjector5 implements ActivityScope {
@Override
public final void inject(Object object) {
PlayBackFragment fragment = (PlayBackFragment) object;
throw null;
}
}
