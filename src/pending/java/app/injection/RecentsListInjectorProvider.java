package app.injection;

import java.util.Objects;

import app.di.members.FragmentScope;
import app.di.members.SessionScope;
import injector.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.RecentsListFragment;

/**
 * A single factory type that serves many parent injector types. The variant field selects which
 * parent type delegate is cast to and which RecentsList injector class is created.
 */
public final class RecentsListInjectorProvider implements DpadPlayBackInjectorFactory {
    // Selects which parent injector type this factory builds for.
    public int variant;

    public final AppComponent component;

    public final AndroidInjector provider;

    public final FragmentScope delegate;

    /**
     * Default variant 10. It is the only shown constructor that stores a parent injector in
     * provider; every other constructor passes null.
     */
    public RecentsListInjectorProvider(AppComponent component, ActivityInjector parentInjector, TabFragmentMembersInjector delegate) {
      this(component, parentInjector, delegate, 10);
    }

    @Override
    public final AndroidInjector create(Object instance) {
      // Every branch casts the instance to RecentsListFragment, so any other type throws
      // ClassCastException whatever the variant is.
      switch (variant) {
        case 0: {
          return createInjector((RecentsListFragment) instance);
        }
        case 1: {
          return createInjector((RecentsListFragment) instance);
        }
        case 2: {
          return createInjector((RecentsListFragment) instance);
        }
        case 3: {
          return createInjector((RecentsListFragment) instance);
        }
        case 4: {
          return createInjector((RecentsListFragment) instance);
        }
        case 5: {
          return createInjector((RecentsListFragment) instance);
        }
        case 6: {
          return createInjector((RecentsListFragment) instance);
        }
        case 7: {
          return createInjector((RecentsListFragment) instance);
        }
        case 8: {
          return createInjector((RecentsListFragment) instance);
        }
        case 9: {
          return createInjector((RecentsListFragment) instance);
        }
        case 10: {
          return createInjector((RecentsListFragment) instance);
        }
        case 11: {
          return createInjector((RecentsListFragment) instance);
        }
        case 12: {
          return createInjector((RecentsListFragment) instance);
        }
        case 13: {
          return createInjector((RecentsListFragment) instance);
        }
        case 14: {
          return createInjector((RecentsListFragment) instance);
        }
        case 15: {
          return createInjector((RecentsListFragment) instance);
        }
        case 16: {
          return createInjector((RecentsListFragment) instance);
        }
        case 17: {
          return createInjector((RecentsListFragment) instance);
        }
        case 18: {
          return createInjector((RecentsListFragment) instance);
        }
        case 19: {
          return createInjector((RecentsListFragment) instance);
        }
        case 20: {
          return createInjector((RecentsListFragment) instance);
        }
        case 21: {
          return createInjector((RecentsListFragment) instance);
        }
        case 22: {
          return createInjector((RecentsListFragment) instance);
        }
        case 23: {
          return createInjector((RecentsListFragment) instance);
        }
        case 24: {
          return createInjector((RecentsListFragment) instance);
        }
        case 25: {
          return createInjector((RecentsListFragment) instance);
        }
        case 26: {
          return createInjector((RecentsListFragment) instance);
        }
        case 27: {
          return createInjector((RecentsListFragment) instance);
        }
        case 28: {
          return createInjector((RecentsListFragment) instance);
        }
      }
      // Variants outside 0 to 28 reach this line and make the same call. The default branch of
      // createInjector then handles them.
      return createInjector((RecentsListFragment) instance);
    }

    /**
     * Builds the injector for one fragment. The variant decides the cast of delegate, so delegate
     * must have the type that matches its variant or the cast throws ClassCastException.
     */
    public final SessionScope createInjector(RecentsListFragment fragment) {
      switch (variant) {
        case 0: {
          // A null fragment throws NullPointerException before any injector is created.
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          // Variant 0 comes only from the TabFragmentInjector14 constructor, so this cast matches
          // what that constructor stored.
          TabFragmentInjector14 parent = (TabFragmentInjector14) delegate;
          return new RecentsListInjector(component, parent);
        }
        case 1: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          FragmentInjectorMap3 parent = (FragmentInjectorMap3) delegate;
          return new RecentsListHolderInjector(component, parent);
        }
        case 2: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          MessageListPresenter parent = (MessageListPresenter) delegate;
          return new RecentsListFragmentInjector(component, parent);
        }
        case 3: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjector parent = (TabFragmentInjector) delegate;
          return new RecentsListFragmentInjector2(component, parent);
        }
        case 4: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjector2 parent = (TabFragmentInjector2) delegate;
          return new RecentsListFragmentInjector3(component, parent);
        }
        case 5: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          CallComponent parent = (CallComponent) delegate;
          return new RecentsListInjector2(component, parent);
        }
        case 6: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          FragmentInjectorMap parent = (FragmentInjectorMap) delegate;
          return new RecentsListMembersInjector(component, parent);
        }
        case 7: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          FragmentRegistry parent = (FragmentRegistry) delegate;
          return new RecentsListFragmentInjector4(component, parent);
        }
        case 8: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          ComponentBindingMapProvider parent = (ComponentBindingMapProvider) delegate;
          return new RecentsListInjector3(component, parent);
        }
        case 9: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjector4 parent = (TabFragmentInjector4) delegate;
          return new RecentsListFragmentInjector5(component, parent);
        }
        // Variant 10 is the one case that skips the provider check. Its constructor is the only
        // one that supplies a provider.
        case 10: {
          // The fragment null check still applies here.
          Objects.requireNonNull(fragment);
          // The delegate was stored by the constructor that takes a TabFragmentMembersInjector.
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 11: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjector5 parent = (TabFragmentInjector5) delegate;
          return new RecentsListFragmentInjector6(component, parent);
        }
        case 12: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector2 parent = (TabFragmentMembersInjector2) delegate;
          return new RecentsListFragmentInjector7(component, parent);
        }
        case 13: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjector7 parent = (TabFragmentInjector7) delegate;
          return new RecentsListFragmentInjectorB(component, parent);
        }
        case 14: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          ActivityProviderMap2 parent = (ActivityProviderMap2) delegate;
          return new RecentsListInjector4(component, parent);
        }
        case 15: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          InjectorMapFactory parent = (InjectorMapFactory) delegate;
          return new RecentsListInjector5(component, parent);
        }
        case 16: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjector8 parent = (TabFragmentInjector8) delegate;
          return new RecentsListFragmentInjector8(component, parent);
        }
        case 17: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          ActivityMapInjector parent = (ActivityMapInjector) delegate;
          return new RecentsListBoundInjector(component, parent);
        }
        case 18: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjector9 parent = (TabFragmentInjector9) delegate;
          return new RecentsListFragmentInjector9(component, parent);
        }
        case 19: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjector10 parent = (TabFragmentInjector10) delegate;
          return new RecentsListFragmentInjector10(component, parent);
        }
        case 20: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjector11 parent = (TabFragmentInjector11) delegate;
          return new RecentsListFragmentInjector11(component, parent);
        }
        case 21: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjector12 parent = (TabFragmentInjector12) delegate;
          return new RecentsListFragmentInjectorAlt(component, parent);
        }
        case 22: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          InjectorFactoryMap parent = (InjectorFactoryMap) delegate;
          return new RecentsListFragmentInjector12(component, parent);
        }
        case 23: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          ComponentFactoryMap parent = (ComponentFactoryMap) delegate;
          return new RecentsListFragmentInjector13(component, parent);
        }
        case 24: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjector13 parent = (TabFragmentInjector13) delegate;
          return new RecentsListFragmentInjector14(component, parent);
        }
        case 25: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          FragmentProviderMap parent = (FragmentProviderMap) delegate;
          return new RecentsListFragmentInjector15(component, parent);
        }
        case 26: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentPartialInjector parent = (TabFragmentPartialInjector) delegate;
          return new RecentsListFragmentInjector16(component, parent);
        }
        case 27: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentInjectorMap parent = (TabFragmentInjectorMap) delegate;
          return new RecentsListFragmentInjector17(component, parent);
        }
        case 28: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          ViewModelHolderFourth parent = (ViewModelHolderFourth) delegate;
          return new RecentsListFragmentInjector18(component, parent);
        }
        // Reached for variant 29, set by the TabFragmentBasicInjector constructor, and for any
        // other unlisted value. For such values, delegate must still be a
        // TabFragmentBasicInjector.
        default: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentBasicInjector parent = (TabFragmentBasicInjector) delegate;
          return new RecentsListInjector6(component, parent);
        }
      }
    }

    /**
     * Each typed constructor pins one variant number. That number must stay equal to the case in
     * createInjector that casts to the same parameter type, for example TabFragmentInjector14 with
     * 0.
     */
    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector14 delegate) {
      this(component, null, delegate, 0);
    }

    public RecentsListInjectorProvider(AppComponent component, FragmentInjectorMap3 delegate) {
      this(component, null, delegate, 1);
    }

    public RecentsListInjectorProvider(AppComponent component, MessageListPresenter delegate) {
      this(component, null, delegate, 2);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector delegate) {
      this(component, null, delegate, 3);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector2 delegate) {
      this(component, null, delegate, 4);
    }

    public RecentsListInjectorProvider(AppComponent component, CallComponent delegate) {
      this(component, null, delegate, 5);
    }

    public RecentsListInjectorProvider(AppComponent component, FragmentInjectorMap delegate) {
      this(component, null, delegate, 6);
    }

    public RecentsListInjectorProvider(AppComponent component, FragmentRegistry delegate) {
      this(component, null, delegate, 7);
    }

    public RecentsListInjectorProvider(AppComponent component, ComponentBindingMapProvider delegate) {
      this(component, null, delegate, 8);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector4 delegate) {
      this(component, null, delegate, 9);
    }

    /**
     * Variant 10 is skipped in this list because it belongs to the three-argument constructor.
     */
    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector5 delegate) {
      this(component, null, delegate, 11);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentMembersInjector2 delegate) {
      this(component, null, delegate, 12);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector7 delegate) {
      this(component, null, delegate, 13);
    }

    public RecentsListInjectorProvider(AppComponent component, ActivityProviderMap2 delegate) {
      this(component, null, delegate, 14);
    }

    public RecentsListInjectorProvider(AppComponent component, InjectorMapFactory delegate) {
      this(component, null, delegate, 15);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector8 delegate) {
      this(component, null, delegate, 16);
    }

    public RecentsListInjectorProvider(AppComponent component, ActivityMapInjector delegate) {
      this(component, null, delegate, 17);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector9 delegate) {
      this(component, null, delegate, 18);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector10 delegate) {
      this(component, null, delegate, 19);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector11 delegate) {
      this(component, null, delegate, 20);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector12 delegate) {
      this(component, null, delegate, 21);
    }

    public RecentsListInjectorProvider(AppComponent component, InjectorFactoryMap delegate) {
      this(component, null, delegate, 22);
    }

    public RecentsListInjectorProvider(AppComponent component, ComponentFactoryMap delegate) {
      this(component, null, delegate, 23);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjector13 delegate) {
      this(component, null, delegate, 24);
    }

    public RecentsListInjectorProvider(AppComponent component, FragmentProviderMap delegate) {
      this(component, null, delegate, 25);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentPartialInjector delegate) {
      this(component, null, delegate, 26);
    }

    public RecentsListInjectorProvider(AppComponent component, TabFragmentInjectorMap delegate) {
      this(component, null, delegate, 27);
    }

    public RecentsListInjectorProvider(AppComponent component, ViewModelHolderFourth delegate) {
      this(component, null, delegate, 28);
    }

    /**
     * Variant 29 has no explicit case and is served by the default branch.
     */
    public RecentsListInjectorProvider(AppComponent component, TabFragmentBasicInjector delegate) {
      this(component, null, delegate, 29);
    }

    /**
     * Stores the arguments as given, with no null checks and no range check on variant.
     */
    public RecentsListInjectorProvider(AppComponent component, AndroidInjector provider, FragmentScope delegate, int variant) {
      this.variant = variant;
      this.component = component;
      this.provider = provider;
      this.delegate = delegate;
    }
}
