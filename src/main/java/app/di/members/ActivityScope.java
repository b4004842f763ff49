/*
 * Marker interface extending AndroidInjector; it declares no members of its own.
 */
package app.di.members;

import dagger.android.AndroidInjector;

public interface ActivityScope extends AndroidInjector {
}
