/*
 * Android injector factory that builds members injectors for ContactListFragment. create switches
 * on the stored state, and every branch ends in createContactListInjector. That method casts the
 * stored target to TabFragmentInjector6 and returns a new ContactListMembersInjector3 bound to the
 * shared AppComponent. The three-argument constructor fixes state at 7, which lands in the default
 * branch, while states 0 to 6 also pass the stored injector to LogHelper.requireNullObject.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ContactListFragment;
import app.di.members.FragmentScope;
import app.di.members.ThreadScope;
import app.voice.LogHelper;

public final class ContactListFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory {
  /**
   * Cast to TabFragmentInjector6 in every branch, so a target of another FragmentScope type fails
   * there with ClassCastException.
   */
  public final FragmentScope target;

  // Selects which parent component the created injector belongs to.
  public int state;

  public final AppComponent component;

  /**
   * Read only by the requireNullObject check in states 0 to 6; the default branch ignores it.
   */
  public final dagger.android.AndroidInjector injector;

  /**
   * Delegates with state 7, so a factory built this way keeps the ActivityComponent as its
   * injector and never checks it.
   */
  public ContactListFragmentInjectorFactory(AppComponent appComponent, ActivityComponent appModule,
      TabFragmentInjector6 channelListState) {
    this(appComponent, appModule, channelListState, 7);
  }

  @Override
  public dagger.android.AndroidInjector create(Object obj) {
    // All eight cases make the same call; the cast means an argument that is not a
    // ContactListFragment fails with ClassCastException.
    switch(state) {
      case 0: return createContactListInjector((ContactListFragment) obj);
      case 1: return createContactListInjector((ContactListFragment) obj);
      case 2: return createContactListInjector((ContactListFragment) obj);
      case 3: return createContactListInjector((ContactListFragment) obj);
      case 4: return createContactListInjector((ContactListFragment) obj);
      case 5: return createContactListInjector((ContactListFragment) obj);
      case 6: return createContactListInjector((ContactListFragment) obj);
      default: return createContactListInjector((ContactListFragment) obj);
    }
  }

  /**
   * Copies the fields into locals once, then per state touches the fragment, checks the injector
   * where required and wraps the cast target with the component; e.g. state 7 from the short
   * constructor goes straight to the default case and returns without the check.
   */
  public ThreadScope createContactListInjector(ContactListFragment injectable) {
    AppComponent appcomp = component;
    int st = state;
    FragmentScope tgt = target;
    dagger.android.AndroidInjector obj = injector;
    switch(st) {
      case 0: {
        // getClass serves as a null check: a null fragment throws NullPointerException before any
        // injector is created.
        injectable.getClass();
        // States 0 to 6 come only from the main constructor, with a null injector.
        LogHelper.requireNullObject(obj);
        TabFragmentInjector6 channelListPresenter = (TabFragmentInjector6) tgt;
        return new ContactListMembersInjector3(appcomp, channelListPresenter);
      }

      case 1: {
        injectable.getClass();
        LogHelper.requireNullObject(obj);
        TabFragmentInjector6 holder = (TabFragmentInjector6) tgt;
        return new ContactListMembersInjector3(appcomp, holder);
      }

      case 2: {
        injectable.getClass();
        LogHelper.requireNullObject(obj);
        TabFragmentInjector6 activityComponent = (TabFragmentInjector6) tgt;
        return new ContactListMembersInjector3(appcomp, activityComponent);
      }

      case 3: {
        injectable.getClass();
        LogHelper.requireNullObject(obj);
        TabFragmentInjector6 contactListController = (TabFragmentInjector6) tgt;
        return new ContactListMembersInjector3(appcomp, contactListController);
      }

      case 4: {
        injectable.getClass();
        LogHelper.requireNullObject(obj);
        TabFragmentInjector6 groupsPresenter = (TabFragmentInjector6) tgt;
        return new ContactListMembersInjector3(appcomp, groupsPresenter);
      }

      case 5: {
        injectable.getClass();
        LogHelper.requireNullObject(obj);
        TabFragmentInjector6 inCallCache = (TabFragmentInjector6) tgt;
        return new ContactListMembersInjector3(appcomp, inCallCache);
      }

      case 6: {
        injectable.getClass();
        LogHelper.requireNullObject(obj);
        TabFragmentInjector6 contactCache = (TabFragmentInjector6) tgt;
        return new ContactListMembersInjector3(appcomp, contactCache);
      }

      // This branch skips the injector check, since the ActivityComponent constructor may store a non-null
      // injector.
      default: {
        injectable.getClass();
        TabFragmentInjector6 channelListState = (TabFragmentInjector6) tgt;
        return new ContactListMembersInjector3(appcomp, channelListState);
      }

    }
  }








  public ContactListFragmentInjectorFactory(AppComponent appComponent, dagger.android.AndroidInjector injector,
      FragmentScope target, int state) {
    // No range check on state: any value other than 0 to 6, negative ones included, takes the
    // default branch like 7.
    this.state = state;
    component = appComponent;
    this.injector = injector;
    this.target = target;
  }
}
