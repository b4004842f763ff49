/*
 * Dagger injector factory for DpadAudioPathFragment: create casts the target and hands it to
 * createInjector, which picks a members injector by the integer selector. The two-argument
 * constructor fixes the selector at 11, and the three-argument one accepts any value. Case 0
 * returns DpadAudioPathFragmentInjector4 and case 17 returns DpadAudioPathStubInjector, and
 * neither is given app or provider. Every other value, including negatives and values above 17,
 * builds a DpadAudioPathFragmentInjector7 from app and provider.
 */
package app.injection;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;
import app.voice.LogHelper;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

import dagger.android.AndroidInjector;

public final class AudioPathInjectorFactory implements AndroidInjector.Factory {
    /**
     * Public and not final, so changing it after construction steers the next createInjector call.
     */
    public int selector;
    public final AppComponent app;
    /**
     * Held as a plain AndroidInjector. Branches that build DpadAudioPathFragmentInjector7 cast it
     * to ActivityInjector, so any other non-null type throws ClassCastException there.
     */
    public final AndroidInjector provider;

    /**
     * Defaults to selector 11, the only branch whose provider is an ActivityInjector; the others
     * build the same injector.
     */
    public AudioPathInjectorFactory(AppComponent app, ActivityInjector provider) {
        this(app, provider, 11);
    }

    @Override
    public AndroidInjector create(Object target) {
        // A target that is not a DpadAudioPathFragment throws ClassCastException before any
        // injector is built.
        return createInjector((DpadAudioPathFragment) target);
    }

    public DpadAudioPathFragmentMembersInjector createInjector(DpadAudioPathFragment fragment) {
        AppComponent app = this.app;
        AndroidInjector androidInjector = this.provider;

        switch (selector) {
            case 0:
                // getClass() works as a null check: a null fragment throws NullPointerException
                // here, before any injector is built.
                fragment.getClass();
                // Every branch except 11 first passes the provider to LogHelper.requireNullObject.
                // Case 11 skips that call.
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector4();
            case 1:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 2:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 3:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 4:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 5:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 6:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 7:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 8:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 9:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 10:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            // Example: new AudioPathInjectorFactory(app, activityInjector) sets selector 11, so
            // this branch returns DpadAudioPathFragmentInjector7(app, activityInjector) after only
            // the null check on fragment.
            case 11:
                fragment.getClass();
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 12:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 13:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 14:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 15:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            case 16:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
            // Like case 0, this branch builds an injector that takes neither app nor provider. The
            // result still satisfies DpadAudioPathFragmentMembersInjector.
            case 17:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathStubInjector();
            // Reached for any selector outside 0 to 17, such as 18 or -1. It behaves like cases 1
            // to 16 other than 11.
            default:
                fragment.getClass();
                LogHelper.requireNullObject(androidInjector);
                return new DpadAudioPathFragmentInjector7(app, (ActivityInjector) androidInjector);
        }
    }

    /**
     * Main constructor. It stores the selector with no range check, because the default branch
     * absorbs out-of-range values.
     */
    public AudioPathInjectorFactory(AppComponent app, AndroidInjector provider, int selector) {
        this.selector = selector;
        this.app = app;
        this.provider = provider;
    }
}
