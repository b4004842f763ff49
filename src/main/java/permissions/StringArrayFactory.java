/*
 * An array generator that allocates a String array of the requested length; both kinds do the
 * same, and a negative length throws NegativeArraySizeException.
 */
package permissions;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction
{
    public final int kind;

    public StringArrayFactory(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int value) {
        switch (this.kind) {
            case 0:
                return new String[value];
            default:
                return new String[value];
        }
    }
}
