/*
 * RecentsListFragment injector in SessionScope that stores only the TabFragmentInjector it is
 * given and ignores the AppComponent. inject casts the argument and calls buildInjector on that
 * dependency on every call.
 */
package app.injection;

import app.di.members.SessionScope;

import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector2 implements SessionScope { public final TabFragmentInjector recentsDependency; public RecentsListFragmentInjector2(AppComponent component, TabFragmentInjector recentsDependency) { this.recentsDependency = recentsDependency; } @Override public final void inject(Object o) { RecentsListFragment instance = (RecentsListFragment) o; this.recentsDependency.buildInjector(); throw null;} }
