/*
 * Class with a shared INSTANCE built once in its static initializer; toString returns fixed text.
 */
package app.util3;

public final class Unit {
    public static final Unit INSTANCE;
    static {
        Unit unit = new Unit();
        INSTANCE = unit;
    }

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
