/*
 * Captures a generic Java type at runtime so it can be passed around and compared. The type comes
 * either from an explicit Type or from the type argument of an anonymous subclass, such as new
 * TypeCapture<List<String>>() {}, which yields List<String> with raw class List. Both constructors
 * canonicalize the type with Gson's $Gson$Types, derive its raw class and cache its hash. Equality
 * compares the canonical types through $Gson$Types.equals.
 */
package app.typeinfo;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeCapture<T> {

    public final Type type;
    public final Class rawType;
    public final int typeHash;

    public TypeCapture(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        this.typeHash = this.type.hashCode();
    }

    public TypeCapture() {
        Type superclass = this.getClass().getGenericSuperclass();
        // Only a direct subclass with a type argument succeeds. A raw direct subclass throws the
        // missing-argument error. Any other superclass, such as a subclass of a subclass, throws
        // the direct-subclass error.
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            if (parameterized.getRawType() == TypeCapture.class) {
                this.type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
                this.rawType = $Gson$Types.getRawType(this.type);
                this.typeHash = this.type.hashCode();
                return;
            }
        } else if (superclass == TypeCapture.class) {
            throw new java.lang.IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }

        throw new java.lang.IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeCapture && $Gson$Types.equals(this.type, ((TypeCapture)o).type);
    }

    @Override
    public final int hashCode() {
        return this.typeHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
