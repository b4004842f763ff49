package app.listsync;

import drawable.ScalableDrawable;
import org.jetbrains.annotations.NotNull;
import permissions.PermissionIconRegistry;
import states.RegistrationStateBase;

/**
 * The rest of OfflineListState: the merged cases that are copies of library code (a drawable's
 * scale property) and their constructors, moved out of OfflineListState.java.
 * Nothing in the app creates these kinds (ListProtocol builds the state with its type and owner),
 * and their classes (ScalableDrawable, PermissionIconRegistry) are in no file, so this stays out of
 * the build.
 */
public final class OfflineListState extends RegistrationStateBase {

    public OfflineListState() {}

    public OfflineListState(int mode) {
        // Mode 1 selects registry code 14 and any other mode selects 13.
        super(6, new PermissionIconRegistry((mode != 1) ? 13 : 14));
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
}
