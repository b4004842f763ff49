/*
 * Three named control modes, compared by identity since no equals is defined; each prints as its
 * name.
 */
package app.calls.ui;

public final class ControlMode extends NamedValue {
    public static final ControlMode CALL_START_MODE = new ControlMode("CallStartMode");
    public static final ControlMode FLOOR_CONTROL_MODE = new ControlMode("FloorControlMode");
    public static final ControlMode NONE = new ControlMode("None");

    public ControlMode(String name) {
        super(name);
    }
}
