package app.talnedor.bridge;

/**
 * Holds the class of a primitive.
 */
public abstract class PrimitiveHolder {

    /**
     * Set once by the constructor; each subclass supplies its own primitive class.
     */
    public final Class primitiveClass;

    public PrimitiveHolder(Class primitiveClass) {
        this.primitiveClass = primitiveClass;
    }
}
