package codec;

/**
 * The codec the list parser runs every list string through, both ways: text passes unchanged in
 * both directions.
 */
public final class StringCodec {

    public interface Transform {
        String transform(String text);
    }

    public static final Transform encoder = text -> text;
    public static final Transform decoder = text -> text;

    private StringCodec() {
    }
}
