package app.injection;

import injector.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.di.members.FragmentScope;
import app.di.members.ProcessScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.ChannelListFragment;

/**
 * Factory whose case index, fixed by the chosen constructor, decides which ChannelListFragment
 * injector is built.
 */
public final class ChannelListPresenterFactory implements DpadPlayBackInjectorFactory {
    public ChannelListPresenterFactory(AppComponent component, FragmentFactoryMap factory) {
        // Cases 0 to 6 pass a null parent, and createPresenter later requires that parent to be
        // null.
        this(component, null, factory, 0);
    }

    public ChannelListPresenterFactory(AppComponent component, InjectorRegistry fragment) {
        this(component, null, fragment, 1);
    }

    public ChannelListPresenterFactory(AppComponent component, TabFragmentInjector3 fragment) {
        this(component, null, fragment, 2);
    }

    public ChannelListPresenterFactory(AppComponent component, FragmentInjectorRegistry registry) {
        this(component, null, registry, 3);
    }

    public ChannelListPresenterFactory(AppComponent component, PttActivityInjector injector) {
        this(component, null, injector, 4);
    }

    public ChannelListPresenterFactory(AppComponent component, ActivityProviderMap factory) {
        this(component, null, factory, 5);
    }

    public ChannelListPresenterFactory(AppComponent component, FragmentInjectorMap2 fragment) {
        this(component, null, fragment, 6);
    }

    /**
     * Only this constructor supplies a parent, and it selects the default branch with index 7.
     */
    public ChannelListPresenterFactory(AppComponent component, ActivityComponent parent, TabFragmentInjector6 injector) {
        this(component, parent, injector, 7);
    }

    public final AppComponent component;
    public final AndroidInjector provider;
    public final FragmentScope delegate;
    // Chosen at construction; decides which injector variant is built.
    public int caseIndex;

    /**
     * Supplying an index that does not match the delegate makes creation fail, not construction.
     */
    public ChannelListPresenterFactory(
            AppComponent component,
            AndroidInjector provider,
            FragmentScope delegate,
            int caseIndex
    ) {
        this.caseIndex = caseIndex;
        this.component = component;
        this.provider = provider;
        this.delegate = delegate;
    }

    @Override
    public final AndroidInjector create(Object arg) {
        // Every branch makes the same call; the actual selection by index happens inside
        // createPresenter.
        switch (caseIndex) {
            // A non-ChannelListFragment argument throws ClassCastException here.
            case 0: return createPresenter((ChannelListFragment) arg);
            case 1: return createPresenter((ChannelListFragment) arg);
            case 2: return createPresenter((ChannelListFragment) arg);
            case 3: return createPresenter((ChannelListFragment) arg);
            case 4: return createPresenter((ChannelListFragment) arg);
            case 5: return createPresenter((ChannelListFragment) arg);
            case 6: return createPresenter((ChannelListFragment) arg);
            default: return createPresenter((ChannelListFragment) arg);
        }
    }

    public final ProcessScope createPresenter(ChannelListFragment arg) {
        // The index picks both the cast applied to the delegate and the injector class that is
        // returned.
        switch (caseIndex) {
            case 0: {
                // Called only for its null check, so a null fragment throws NullPointerException
                // before an injector is built.
                arg.getClass();
                // These indices are built with no parent, and the check rests on that invariant.
                LogHelper.requireNullObject(provider);
                FragmentFactoryMap registry = (FragmentFactoryMap) delegate;
                return (new ChannelListFragmentInjector18(component, registry));
            }
            case 1: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                InjectorRegistry injection = (InjectorRegistry) delegate;
                return (new ChannelListInjector11(component, injection));
            }
            case 2: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                TabFragmentInjector3 factory = (TabFragmentInjector3) delegate;
                return (new ChannelListInjectorAlt(component, factory));
            }
            case 3: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                FragmentInjectorRegistry injection = (FragmentInjectorRegistry) delegate;
                return (new ChannelListFragmentInjector19(component, injection));
            }
            case 4: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                PttActivityInjector injection = (PttActivityInjector) delegate;
                return (new ChannelListFragmentInjector20(component, injection));
            }
            case 5: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                ActivityProviderMap presenter = (ActivityProviderMap) delegate;
                return (new ChannelListInjector(component, presenter));
            }
            case 6: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                FragmentInjectorMap2 fragment = (FragmentInjectorMap2) delegate;
                return (new ChannelListAltInjector(component, fragment));
            }
            // Indices 7 and above land here, and this branch is the only one with no parent check.
            default: {
                arg.getClass();
                // The delegate must be a TabFragmentInjector6, which the index-7 constructor
                // guarantees.
                TabFragmentInjector6 injection = (TabFragmentInjector6) delegate;
                return (new ChannelListMembersInjectorImpl(component, injection));
            }
        }
    }
}
