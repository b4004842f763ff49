/*
 * Base for named constants; toString returns the name given at construction.
 */
package app.calls.ui;

public abstract class NamedValue {
    public final String name;

    public NamedValue(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
