/*
 * A status state named "Idle". The shared IDLE instance is the starting value of StateHolder.
 */
package app.network;

public final class IdleState extends StatusState {
    public static final IdleState IDLE = new IdleState("Idle");

    public IdleState(String name) {
        super(name);
    }
}
