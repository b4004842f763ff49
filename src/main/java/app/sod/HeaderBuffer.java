/*
 * Fixed eight-byte buffer paired with a fill count that starts at zero.
 */
package app.sod;

public final class HeaderBuffer {
    public final byte[] buffer = new byte[8];
    public int length = 0;
}
