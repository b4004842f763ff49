/*
 * Provider that returns, depending on selector, either the StringUtil instance (0) or a fresh
 * AudioDevicesTask (any other value). Each branch first calls getClass on the module, so a null
 * module throws NullPointerException.
 */
package app.di.members;

import dagger.internal.Preconditions;

import modules.PermissionIconRegistry;

import javax.inject.Provider;

import app.keystore.StringUtil;

import app.network.AudioDevicesTask;

public final class ServiceProvider implements Provider {
    public final int selector;
    public final PermissionIconRegistry module;

    public ServiceProvider(PermissionIconRegistry m, int i) {
        this.selector = i;
        this.module = m;
    }

    @Override
    public Object get() {
        switch (this.selector) {
            case 0:
                this.module.getClass();
                // checkNotNullFromProvides throws NullPointerException if getInstance returns
                // null.
                return Preconditions.checkNotNullFromProvides(StringUtil.getInstance());
            case 1:
            default:
                this.module.getClass();
                // A new task is built on every call; nothing is cached.
                AudioDevicesTask audioDevicesTask1 = new AudioDevicesTask();
                return audioDevicesTask1;
        }
    }
}
