package app.talnedor.bridge;

/**
 * Holds shared constants only; EMPTY is one shared zero-length array.
 */
public abstract class ByteArrays {

  /** Empty byte array. */
  public static final byte[] EMPTY = new byte[0];
}
