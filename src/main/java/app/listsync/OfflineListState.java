/*
 * The list-sync state that reports OFFLINE. It also adds provider registration into the inherited
 * owner object, which it uses as a LinkedHashMap.
 */
package app.listsync;

import javax.inject.Provider;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import org.jetbrains.annotations.NotNull;
import states.RegistrationStateBase;
import sync.SyncState;

public final class OfflineListState extends RegistrationStateBase {



    public OfflineListState(int type, Object target) {
        super(type, target);
    }

    @Override
    @NotNull
    public SyncState getState() {
        return SyncState.OFFLINE;
    }



    public void registerProvider(@NotNull Class key, @NotNull Provider provider) {
        AbstractMap abstractMap = (LinkedHashMap) this.owner;
        // A null provider throws NullPointerException named "provider". Otherwise a later
        // registration for the same key replaces the earlier one.
        if (provider != null) {
            abstractMap.put(key, provider);
        } else {
            throw new NullPointerException("provider");
        }
    }
}
