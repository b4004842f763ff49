/*
 * Members injector for LegalNoticesFragment under BufferScope; inject casts its argument to that
 * fragment type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import app.di.members.BufferScope;

public final class LegalNoticesFragmentInjector7 implements BufferScope {
  @Override
  public void inject(Object obj) {
    LegalNoticesFragment instance = (LegalNoticesFragment) obj;
    throw null;
  }
}
