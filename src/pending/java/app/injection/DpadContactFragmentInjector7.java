package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import app.dpadinjection.DpadContactFragmentMembersInjector;

/**
 * Members injector for DpadContactFragment.
 */
public final class DpadContactFragmentInjector7 implements DpadContactFragmentMembersInjector {
  @Override
  public void a(Object obj) {
    // Rejects any other type at the cast.
    DpadContactFragment instance = (DpadContactFragment) obj;
    throw null;
  }
}
