/*
 * Builds the injector for an OauthFragment, with the concrete injector class picked by the integer
 * variant. create only casts its argument and hands off to buildInjector, which switches on
 * variant again across thirty branches, each building a different injector class. The two-argument
 * constructor sets variant to 10, the one branch that passes the stored AppComponent and delegate
 * into the new injector; every other branch hands delegate to LogHelper.requireNullObject and uses
 * a no-argument constructor. variant is a public, non-final field that is read on every call, so
 * changing it between calls changes which injector the next create returns.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.di.members.ModelScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector5 implements DpadPlayBackInjectorFactory {
    // Selects which injector buildInjector returns.
    public int variant;
    /**
     * Typed as AndroidInjector so the three-argument constructor accepts any injector, but branch
     * 10 of buildInjector casts it back to ActivityInjector.
     */
    public final AndroidInjector delegate;
    /**
     * Read only in branch 10, where it goes to the OauthFragmentInjector14 constructor; no other
     * branch uses it.
     */
    public final AppComponent dependencies;

    /**
     * Every case below makes the same call, so the case that matches here never affects the
     * result, and variant takes effect only inside buildInjector. An argument that is not an
     * OauthFragment fails the cast with ClassCastException.
     */
    @Override
    public final AndroidInjector create(Object instance) {
        switch (this.variant) {
            case 0:
                return buildInjector((OauthFragment) instance);
            case 1:
                return buildInjector((OauthFragment) instance);
            case 2:
                return buildInjector((OauthFragment) instance);
            case 3:
                return buildInjector((OauthFragment) instance);
            case 4:
                return buildInjector((OauthFragment) instance);
            case 5:
                return buildInjector((OauthFragment) instance);
            case 6:
                return buildInjector((OauthFragment) instance);
            case 7:
                return buildInjector((OauthFragment) instance);
            case 8:
                return buildInjector((OauthFragment) instance);
            case 9:
                return buildInjector((OauthFragment) instance);
            case 10:
                return buildInjector((OauthFragment) instance);
            case 11:
                return buildInjector((OauthFragment) instance);
            case 12:
                return buildInjector((OauthFragment) instance);
            case 13:
                return buildInjector((OauthFragment) instance);
            case 14:
                return buildInjector((OauthFragment) instance);
            case 15:
                return buildInjector((OauthFragment) instance);
            case 16:
                return buildInjector((OauthFragment) instance);
            case 17:
                return buildInjector((OauthFragment) instance);
            case 18:
                return buildInjector((OauthFragment) instance);
            case 19:
                return buildInjector((OauthFragment) instance);
            case 20:
                return buildInjector((OauthFragment) instance);
            case 21:
                return buildInjector((OauthFragment) instance);
            case 22:
                return buildInjector((OauthFragment) instance);
            case 23:
                return buildInjector((OauthFragment) instance);
            case 24:
                return buildInjector((OauthFragment) instance);
            case 25:
                return buildInjector((OauthFragment) instance);
            case 26:
                return buildInjector((OauthFragment) instance);
            case 27:
                return buildInjector((OauthFragment) instance);
            case 28:
                return buildInjector((OauthFragment) instance);
            default:
                return buildInjector((OauthFragment) instance);
        }
    }

    /**
     * Sets variant to 10, so unless variant is changed later, create returns an
     * OauthFragmentInjector14 wired to these two arguments. Example: new
     * OauthFragmentInjector5(app, ai).create(fragment) takes case 10 and yields new
     * OauthFragmentInjector14(app, ai).
     */
    public OauthFragmentInjector5(AppComponent _appComponent, ActivityInjector _currentBuilder) {
        this(_appComponent, _currentBuilder, 10);
    }

    /**
     * Any variant value and any AndroidInjector are accepted, but passing 10 with a delegate that
     * is not an ActivityInjector makes buildInjector fail with ClassCastException.
     */
    public OauthFragmentInjector5(AppComponent _appComponent, AndroidInjector _currentBuilder, int value) {
        this.variant = value;
        this.dependencies = _appComponent;
        this.delegate = _currentBuilder;
    }

    /**
     * The ModelScope returned here is what create hands back as its AndroidInjector. No branch
     * reads anything from the fragment beyond checking it.
     */
    public final ModelScope buildInjector(OauthFragment fragment) {
        switch (this.variant) {
            case 0:
                // getClass acts as a null check, the same in every branch: a null fragment raises
                // NullPointerException before any injector is created.
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthInjector7();
            case 1:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector6();
            case 2:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjectorAlt();
            case 3:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector7();
            case 4:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector8();
            case 5:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector9();
            case 6:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector10();
            case 7:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector11();
            case 8:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector12();
            case 9:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector13();
            // The only branch that builds its injector from this object's state rather than a
            // no-argument constructor, and the only one that does not call requireNullObject.
            case 10:
                fragment.getClass();
                // Narrows the stored AndroidInjector back to the ActivityInjector that the
                // two-argument constructor received.
                ActivityInjector _delegate = (ActivityInjector) this.delegate;
                AppComponent _appComponent = this.dependencies;
                return new OauthFragmentInjector14(_appComponent, _delegate);
            case 11:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector15();
            case 12:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthInjector8();
            case 13:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthInjectorB();
            case 14:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjectorStub();
            case 15:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthInjector9();
            case 16:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthInjector10();
            case 17:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector16();
            case 18:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjectorAlt2();
            case 19:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector17();
            case 20:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthInjector11();
            case 21:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector18();
            case 22:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthInjector12();
            case 23:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector19();
            case 24:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthInjector();
            case 25:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthMembersInjectorImpl();
            case 26:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthInjector2();
            case 27:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthFragmentInjector();
            case 28:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthInjector3();
            // Catches every value outside 0 to 28, for example -1 or 29, and returns an
            // OauthInjector4.
            default:
                fragment.getClass();
                LogHelper.requireNullObject(this.delegate);
                return new OauthInjector4();
        }
    }
}
