/*
 * Implements ActivityScope's inject for a PlayBackFragment; the cast throws ClassCastException for
 * any non-null argument of another type.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackInjector3 implements ActivityScope {
    @Override
    public void inject(final Object o) {
        final PlayBackFragment playBackFragment = (PlayBackFragment) o;
        throw null;
    }
}
