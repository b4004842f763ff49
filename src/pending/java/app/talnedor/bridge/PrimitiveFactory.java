package app.talnedor.bridge;

/**
 * Creates primitives of a given class.
 */
public interface PrimitiveFactory {

    /**
     * Returns the class object of the primitive.
     */
    Class getPrimitiveClass();

    /**
     * Builds the primitive object for the given key data.
     */
    Object toPrimitive(android.support.v4.media.session.AudioSink keyData);

    /**
     * Returns the input class of the factory.
     */
    Class getInputClass();
}
