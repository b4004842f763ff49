package app.listsync;

import drawable.ScalableDrawable;
import javax.inject.Provider;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import org.jetbrains.annotations.NotNull;
import permissions.PermissionIconRegistry;
import states.RegistrationStateBase;
import sync.SyncState;

/**
 * OFFLINE state. It also has a scale property: getValue and setValue convert between a
 * ScalableDrawable scale and a value 10000 times larger. It can also register providers when its
 * target is a LinkedHashMap.
 */
public final class OfflineListState extends RegistrationStateBase {

    public OfflineListState() {}

    public OfflineListState(int mode) {
        // Mode 1 selects registry code 14 and any other mode selects 13.
        super(6, new PermissionIconRegistry((mode != 1) ? 13 : 14));
    }

    public OfflineListState(int type, Object target) {
        super(type, target);
    }

    @Override
    @NotNull
    public SyncState getState() {
        return SyncState.OFFLINE;
    }

    @Override
    public float getValue(@NotNull Object object) {
        // Scale 0.5 reads as 5000.
        return ((ScalableDrawable) object).scale * 10000.0f;
    }

    @Override
    public void setValue(@NotNull Object object, float value) {
        ScalableDrawable object2 = (ScalableDrawable) object;
        // Inverse of getValue: 5000 sets a scale of 0.5, and the drawable is then redrawn.
        object2.scale = value / 10000.0f;
        object2.invalidateSelf();
    }

    /**
     * Requires this.target to be a LinkedHashMap, or the cast throws. A later provider for the
     * same class replaces the earlier one.
     */
    public void registerProvider(@NotNull Class key, @NotNull Provider provider) {
        AbstractMap abstractMap = (LinkedHashMap) this.target;
        if (provider != null) {
            abstractMap.put(key, provider);
        } else {
            throw new NullPointerException("provider");
        }
    }
}
