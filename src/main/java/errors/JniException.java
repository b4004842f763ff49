package errors;

/**
 * A call into a native library failed.
 */
public class JniException extends Exception {

    public JniException(String message) {
        super(message);
    }
}
