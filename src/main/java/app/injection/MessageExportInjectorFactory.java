/*
 * Creates members injectors for MessageExportFragment under the dagger.android injector factory
 * contract, choosing one of eight injector classes by caseIndex. create casts its argument and
 * defers to createMembersInjector, which null-checks the fragment through getClass and then builds
 * the injector. Indexes 0 to 6 each build a different class from the AppComponent alone; every
 * other index, including the 7 set by the two-argument constructor, builds MessageExportInjector14
 * with the holder cast to ActivityComponent.
 */
package app.injection;

import app.di.members.TokenScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent component;

    public final dagger.android.AndroidInjector holder;
    /**
     * Public and mutable, and read on every create call, so a later change alters which injector
     * class is built.
     */
    public int caseIndex;

    /**
     * Stores 7, which no case label matches, so instances built this way always reach the default
     * branch with an ActivityComponent holder.
     */
    public MessageExportInjectorFactory(AppComponent appComponent, ActivityComponent activityComponent) {
        this(appComponent, activityComponent, 7);
        this.caseIndex = 7;
    }

    /**
     * With a caseIndex outside 0 to 6, the holder must be an ActivityComponent or
     * createMembersInjector throws ClassCastException.
     */
    public MessageExportInjectorFactory(AppComponent appComponent, dagger.android.AndroidInjector injector, int i) {
        this.caseIndex = i;
        this.component = appComponent;
        this.holder = injector;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object object) {
        switch (this.caseIndex) {
            case 0:
                return this.createMembersInjector((MessageExportFragment) object);
            case 1:
                return this.createMembersInjector((MessageExportFragment) object);
            case 2:
                return this.createMembersInjector((MessageExportFragment) object);
            case 3:
                return this.createMembersInjector((MessageExportFragment) object);
            case 4:
                return this.createMembersInjector((MessageExportFragment) object);
            case 5:
                return this.createMembersInjector((MessageExportFragment) object);
            case 6:
                return this.createMembersInjector((MessageExportFragment) object);
            default:
                return this.createMembersInjector((MessageExportFragment) object);
        }
    }

    public final TokenScope createMembersInjector(MessageExportFragment messageExportFragment) {
        switch (this.caseIndex) {
            case 0: {
                // getClass throws NullPointerException on a null fragment, so no injector is built
                // for null; the fragment is used for nothing else.
                messageExportFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new MessageExportInjector11(this.component);
            }
            case 1: {
                messageExportFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new MessageExportInjector12(this.component);
            }
            case 2: {
                messageExportFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new MessageExportFragmentInjector18(this.component);
            }
            case 3: {
                messageExportFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new MessageExportFragmentInjectorAlt(this.component);
            }
            case 4: {
                messageExportFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new MessageExportFragmentInjector19(this.component);
            }
            case 5: {
                messageExportFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new MessageExportInjector13(this.component);
            }
            case 6: {
                messageExportFragment.getClass();
                LogHelper.requireNullObject(this.holder);
                return new MessageExportFragmentInjector20(this.component);
            }
            default: {
                messageExportFragment.getClass();
                ActivityComponent activityComponent = (ActivityComponent)this.holder;
                return new MessageExportInjector14(this.component, activityComponent);
            }
        }
    }
}
