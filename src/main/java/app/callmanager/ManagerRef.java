/*
 * Wraps one CoreManager reference that is fixed at construction.
 */
package app.callmanager;

public final class ManagerRef {
    public final CoreManager manager;

    public ManagerRef(CoreManager manager) {
        super();
        this.manager = manager;
    }
}
