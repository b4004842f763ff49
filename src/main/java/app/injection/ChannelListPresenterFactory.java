/*
 * Builds the members injector for a ChannelListFragment as an AndroidInjector factory. The int
 * caseIndex is set per instance and read by both create and createPresenter. Every branch casts
 * the stored delegate to TabFragmentInjector6 and returns a new ChannelListMembersInjectorImpl
 * over the shared AppComponent and that delegate. Branches 0 to 6 first pass provider to
 * LogHelper.requireNullObject, and the default branch skips that call. The three-argument
 * constructor sets caseIndex to 7, so its instances start on the default branch.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.di.members.FragmentScope;
import app.di.members.ProcessScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListPresenterFactory implements DpadPlayBackInjectorFactory {







    public ChannelListPresenterFactory(AppComponent component, ActivityComponent parent, TabFragmentInjector6 injector) {
        // Passes parent as the AndroidInjector provider and the TabFragmentInjector6 as delegate.
        // caseIndex 7 matches no case label, so create(fragment) goes to default in both switches.
        this(component, parent, injector, 7);
    }

    public final AppComponent component;
    public final AndroidInjector provider;
    public final FragmentScope delegate;
    // Chosen at construction; decides which injector variant is built.
    public int caseIndex;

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
        // Each branch makes the same call. The ChannelListFragment cast runs first, so an argument
        // of another type fails here with ClassCastException before createPresenter runs.
        switch (caseIndex) {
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
        switch (caseIndex) {
            case 0: {
                // Dereferences arg so that a null fragment throws NullPointerException here; the
                // fragment itself is not handed to the injector.
                arg.getClass();
                LogHelper.requireNullObject(provider);
                // Casting delegate means a FragmentScope that is not a TabFragmentInjector6 fails
                // with ClassCastException when an injector is created, not at construction.
                TabFragmentInjector6 registry = (TabFragmentInjector6) delegate;
                return (new ChannelListMembersInjectorImpl(component, registry));
            }
            case 1: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                TabFragmentInjector6 injection = (TabFragmentInjector6) delegate;
                return (new ChannelListMembersInjectorImpl(component, injection));
            }
            case 2: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                TabFragmentInjector6 factory = (TabFragmentInjector6) delegate;
                return (new ChannelListMembersInjectorImpl(component, factory));
            }
            case 3: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                TabFragmentInjector6 injection = (TabFragmentInjector6) delegate;
                return (new ChannelListMembersInjectorImpl(component, injection));
            }
            case 4: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                TabFragmentInjector6 injection = (TabFragmentInjector6) delegate;
                return (new ChannelListMembersInjectorImpl(component, injection));
            }
            case 5: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                TabFragmentInjector6 presenter = (TabFragmentInjector6) delegate;
                return (new ChannelListMembersInjectorImpl(component, presenter));
            }
            case 6: {
                arg.getClass();
                LogHelper.requireNullObject(provider);
                TabFragmentInjector6 fragment = (TabFragmentInjector6) delegate;
                return (new ChannelListMembersInjectorImpl(component, fragment));
            }
            // Reached for caseIndex 7 or any value outside 0 to 6, such as a negative one; this
            // branch never reads provider.
            default: {
                arg.getClass();
                TabFragmentInjector6 injection = (TabFragmentInjector6) delegate;
                return (new ChannelListMembersInjectorImpl(component, injection));
            }
        }
    }
}
