package app.injection;

import app.subcomponents.RecentsListFragmentSubcomponent;
import com.milalia.eptt.android.fragment.RecentsListFragment;

/**
 * Casts the object to RecentsListFragment, so any other type fails with ClassCastException. The
 * injector is then built from recentsDependency on every call.
 */
public final class RecentsListFragmentInjector2 implements RecentsListFragmentSubcomponent { public final RecentsDependency recentsDependency; public RecentsListFragmentInjector2(AppComponent component, RecentsDependency recentsDependency) { this.recentsDependency = recentsDependency; } @Override public final void a(Object o) { RecentsListFragment instance = (RecentsListFragment) o; this.recentsDependency.buildInjector(); throw null;} }
