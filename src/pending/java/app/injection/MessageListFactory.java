/*
 * Builds the injector for a DpadMessageListFragment. create casts the argument, null-checks it
 * through getClass, and returns a new DpadMessageListFragmentInjector12 built from app alone, so
 * every call yields a fresh injector.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

public final class MessageListFactory
        implements
            DpadPlayBackInjectorFactory {
    public final AppComponent app;

    public MessageListFactory(AppComponent app) {
        this.app = app;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        final DpadMessageListFragment fragmentTypeElement = (DpadMessageListFragment) fragment;
        {
            fragmentTypeElement.getClass();
            return new DpadMessageListFragmentInjector12(app);
        }
    }}
