/*
 * Builds members injectors for ImagePickerFragment under the dagger.android injector factory
 * contract. create accepts the fragment, and together with createMembersInjector it picks an
 * ImagePickerFragmentInjector constructor overload according to caseIndex, passing the stored
 * AppComponent in every branch. Only caseIndex 10 forwards the stored holder, cast to
 * ActivityInjector; every other value passes a typed null instead, after handing the holder to
 * LogHelper.requireNullObject. The two-argument constructor fixes caseIndex at 10, so instances
 * built that way take the holder-forwarding path.
 */
package app.injection;

import app.di.members.StreamScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.ImagePickerFragment;
import app.util.HashUtil;

public final class ImagePickerFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory {
    /**
     * Passed unchanged into every injector this factory builds.
     */
    public final AppComponent component;

    /**
     * Received at construction; only the caseIndex 10 branch forwards it, and that branch requires
     * it to be an ActivityInjector or the cast throws ClassCastException.
     */
    public final dagger.android.AndroidInjector holder;
    /**
     * Selects the branch in both switches. It is public and not final and is read on each create
     * call, so changing it after construction changes which injector later calls produce.
     */
    public int caseIndex;

    /**
     * Delegates with 10 and then stores 10 again, so caseIndex ends as 10 and the holder, typed as
     * ActivityInjector here, satisfies the cast in the case 10 branch.
     */
    public ImagePickerFragmentInjectorFactory(AppComponent appComponent, ActivityInjector activityInjector) {
        this(appComponent, activityInjector, 10);
        this.caseIndex = 10;
    }

    /**
     * Accepts any AndroidInjector and any int; values outside 0 to 28, such as -1 or 29, reach the
     * default branch and get the ModuleBase overload.
     */
    public ImagePickerFragmentInjectorFactory(AppComponent appComponent, dagger.android.AndroidInjector injector, int i) {
        this.caseIndex = i;
        this.component = appComponent;
        this.holder = injector;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object object) {
        switch (this.caseIndex) {
            case 0:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 1:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 2:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 3:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 4:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 5:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 6:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 7:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 8:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 9:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 10:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 11:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 12:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 13:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 14:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 15:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 16:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 17:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 18:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 19:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 20:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 21:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 22:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 23:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 24:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 25:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 26:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 27:
                return this.createMembersInjector((ImagePickerFragment) object);
            case 28:
                return this.createMembersInjector((ImagePickerFragment) object);
            default:
                return this.createMembersInjector((ImagePickerFragment) object);
        }
    }

    /**
     * Returns a StreamScope, which create hands back as its AndroidInjector. Each branch first
     * calls getClass on the fragment, which throws NullPointerException for a null fragment, so a
     * null argument never yields an injector. The fragment is not passed to the injector; it
     * serves only that check.
     */
    public final StreamScope createMembersInjector(ImagePickerFragment imagePickerFragment) {
        switch (this.caseIndex) {
            default: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                // The cast on null decides at compile time which constructor overload receives it;
                // for example caseIndex 29 or -1 ends up here with the ModuleBase overload.
                return new ImagePickerFragmentInjector(this.component, (ModuleBase)null);
            }
            case 0: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                // Case 0 uses the overload that takes only the component, with no second argument.
                return new ImagePickerFragmentInjector(this.component);
            }
            case 1: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, 0);
            }
            case 2: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (Object)null);
            }
            case 3: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                // For example caseIndex 3 builds the injector through the HashUtil overload with a
                // null second argument.
                return new ImagePickerFragmentInjector(this.component, (HashUtil)null);
            }
            case 4: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (InjectorBase3)null);
            }
            case 5: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (ModuleBase3)null);
            }
            case 6: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (ComponentBase2)null);
            }
            case 7: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (AbstractBinder)null);
            }
            case 8: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (FragmentInjectorBase5)null);
            }
            case 9: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (AbstractModule)null);
            }
            case 10: {
                imagePickerFragment.getClass();
                // The only branch that keeps the holder and skips LogHelper.requireNullObject;
                // with the two-argument constructor this is always the branch taken.
                ActivityInjector activityInjector = (ActivityInjector)this.holder;
                return new ImagePickerFragmentInjector(this.component, activityInjector);
            }
            case 11: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (ComponentBaseAlt)null);
            }
            case 12: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (ComponentBase4)null);
            }
            case 13: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (ComponentBase6)null);
            }
            case 14: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (InjectorBase4)null);
            }
            case 15: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (BaseServiceFactory)null);
            }
            case 16: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (InjectorBase5)null);
            }
            case 17: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (BaseFragmentInjector)null);
            }
            case 18: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (FragmentInjectorBase)null);
            }
            case 19: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (InjectorBase12)null);
            }
            case 20: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (FragmentModuleBase)null);
            }
            case 21: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (BaseInjector)null);
            }
            case 22: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (BaseFragmentInjectorModule)null);
            }
            case 23: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (StubInjectorB)null);
            }
            case 24: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (InjectorBase13)null);
            }
            case 25: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (InjectorBase6)null);
            }
            case 26: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (InjectorBase8)null);
            }
            case 27: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (FragmentInjectorBase4)null);
            }
            case 28: {
                imagePickerFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new ImagePickerFragmentInjector(this.component, (BaseFragmentHandler)null);
            }
        }
    }
}
