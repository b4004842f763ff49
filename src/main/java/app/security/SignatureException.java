package app.security;

/**
 * Thrown when a message key or a voice privacy or HMAC operation fails, e.g. an invalid MAC key
 * or a key pair that could not be generated.
 */
public class SignatureException extends RuntimeException {
    public SignatureException(String message) {
        super(message);
    }
}
