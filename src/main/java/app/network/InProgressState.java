/*
 * A status state named "InProgress", with one shared instance in IN_PROGRESS.
 */
package app.network;

public final class InProgressState extends StatusState {
    public static final InProgressState IN_PROGRESS = new InProgressState("InProgress");

    public InProgressState(String name) {
        super(name);
    }
}
