package app.injection;

/**
 * One of the decompiler's merged singleton classes: each instance stands for one lambda, chosen by
 * kind. Only the instances are in the tree (PermissionLimits' factory3 to factory10); the lambda
 * bodies are not, and nothing calls them.
 */
public final class InstanceFactory {
    public final int kind;

    public InstanceFactory(int kind) {
        this.kind = kind;
    }
}
