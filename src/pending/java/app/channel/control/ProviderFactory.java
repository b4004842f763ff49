package app.channel.control;

import app.coroutine.scope.AppCoroutineScope;
import app.provider.Provider2;

import com.milalia.eptt.android.domain.ContactListUseCase;

/**
 * Builds a new instance on every get(): kind 0 gives a CallNameResolver, any other kind a
 * ChannelEventHub.
 */
public final class ProviderFactory implements Provider2 {
    public final Provider2 provider;
    public final int kind;

    public ProviderFactory(Provider2 provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                // The wrapped provider must supply the type that each kind casts to.
                return new CallNameResolver((ContactListUseCase) this.provider.get());
            }
            default: {
                return new ChannelEventHub((AppCoroutineScope) this.provider.get());
            }
        }
    }
}
