/*
 * Base type for named status states. The name is fixed at construction and read directly.
 */
package app.network;

public abstract class StatusState {
    public final String name;

    public StatusState(String name) {
        this.name = name;
    }
}
