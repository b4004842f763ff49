/*
 * Injection provider that builds a new object on every get from the wrapped provider's value. Kind
 * 0 makes a CallNameResolver from a ContactListUseCase. Any other kind makes a ChannelEventHub
 * from a CoroutineScope, so the wrapped provider must yield that type.
 */
package app.channel.control;

import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

import com.milalia.eptt.android.domain.ContactListUseCase;

public final class ProviderFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public ProviderFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return new CallNameResolver((ContactListUseCase) this.provider.get());
            }
            default: {
                return new ChannelEventHub((CoroutineScope) this.provider.get());
            }
        }
    }
}
