package app.injection;

/**
 * One instance per kind, held as PermissionLimits' factory3 to factory10; it carries only its kind.
 */
public final class InstanceFactory {
    public final int kind;

    public InstanceFactory(int kind) {
        this.kind = kind;
    }
}
