package app.location;

/**
 * @noinspection ALL
 */
public class ObjectFactory {

    public int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }

    // The second argument is ignored; only the kind is stored.
    public ObjectFactory(int k, int unused) {
        this(k);
    }
}
