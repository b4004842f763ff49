/*
 * Chooses and builds the injector for a PlayBackFragment according to variant. create casts its
 * argument and defers to buildInjector, which holds the real eight-way choice. Cases 0 to 6 each
 * hand delegate to LogHelper.requireNullObject and return a different no-argument injector, while
 * the default builds a PlayBackFragmentMembersInjector from the stored AppComponent and delegate.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.di.members.ActivityScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentFactory2 implements DpadPlayBackInjectorFactory {
    // Selects which injector buildInjector returns.
    public int variant;
    public final AndroidInjector delegate;
    public final AppComponent dependencies;

    @Override
    public final AndroidInjector create(Object instance) {
        // All cases make the same call, so the case that matches here never changes the result;
        // only buildInjector's switch does. An argument that is not a PlayBackFragment fails the
        // cast with ClassCastException.
        switch (this.variant) {
            case 0:
                return buildInjector((PlayBackFragment) instance);
            case 1:
                return buildInjector((PlayBackFragment) instance);
            case 2:
                return buildInjector((PlayBackFragment) instance);
            case 3:
                return buildInjector((PlayBackFragment) instance);
            case 4:
                return buildInjector((PlayBackFragment) instance);
            case 5:
                return buildInjector((PlayBackFragment) instance);
            case 6:
                return buildInjector((PlayBackFragment) instance);
            default:
                return buildInjector((PlayBackFragment) instance);
        }
    }

    /**
     * The two-argument form sets variant to 7, which no case matches, so it lands in the default
     * branch that uses the ActivityComponent delegate.
     */
    public PlayBackFragmentFactory2(AppComponent _appComponent, ActivityComponent _currentBuilder) {
        this(_appComponent, _currentBuilder, 7);
    }

    /**
     * Any value is accepted. With 0 to 6 the delegate is only passed to requireNullObject, but any
     * other value makes buildInjector cast it to ActivityComponent. For example, value 7 with a
     * delegate that is not an ActivityComponent fails with ClassCastException.
     */
    public PlayBackFragmentFactory2(AppComponent _appComponent, AndroidInjector _currentBuilder, int value) {
        this.variant = value;
        this.dependencies = _appComponent;
        this.delegate = _currentBuilder;
    }

    /**
     * The ActivityScope returned here is what create hands back as its AndroidInjector. Each
     * branch calls fragment.getClass first, so a null fragment raises NullPointerException before
     * an injector is built.
     */
    public final ActivityScope buildInjector(PlayBackFragment fragment) {
        switch (this.variant) {
            case 0:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new PlayBackAltInjector();
            case 1:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new PlayBackFragmentInjectorAlt2();
            case 2:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new PlayBackFragmentInjectorAlt3();
            case 3:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new PlayBackFragmentSecondaryInjector2();
            case 4:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new PlayBackFragmentAltInjector();
            case 5:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new PlayBackFragmentStubInjector();
            case 6:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new PlayBackInjectorB();
            // Also reached for any value outside 0 to 6. The cast to ActivityComponent only holds when
            // delegate came in through the two-argument constructor.
            default:
                fragment.getClass();
                ActivityComponent _delegate = (ActivityComponent) this.delegate;
                AppComponent _appComponent = this.dependencies;
                return new PlayBackFragmentMembersInjector(_appComponent, _delegate);
        }
    }
}
