/*
 * Base for dialog events, holding the name each subclass passes up.
 */
package app.snackbar;

public abstract class DialogEvent {
    public final String name;

    public DialogEvent(String s) {
        name = s;
    }
}
