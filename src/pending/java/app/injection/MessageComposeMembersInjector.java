package app.injection;

import com.milalia.eptt.android.fragment.MessageComposeFragment;
import injectors.MessageComposeFragmentInjector;

/**
 * Injector for MessageComposeFragment. The cast fails for other types.
 */
public final class MessageComposeMembersInjector implements MessageComposeFragmentInjector {
    @Override
    public final void a(Object obj) {
        MessageComposeFragment messageComposeFragment = (MessageComposeFragment) obj;

        throw null;
    }
}
