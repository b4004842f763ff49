package com.milalia.eptt.core.common;

import java.util.Arrays;

/**
 * A Packet is a data buffer that values are packed into and unpacked from.
 *
 * Packing: 1. Instantiate a Packet 2. Call pack32(), pack16(),
 * pack8() as required
 *
 * Unpacking: Call unpack32(), unpack16(), unpack8() as
 * required
 *
 */
public class Packet {
	/**
	 * Upper bound checked by every pack call, even when the Packet(int) constructor made data a
	 * different size.
	 */
	public final static int PACKET_SIZE = 1500;

	/**
	 * len is the write end, and loc is the read position. Unpacking is bounded by len, not by
	 * data.length.
	 */
	public int len = 0;
	public byte data[];
	public int loc = 0;
	public int pktNum = 0;
	public boolean signed = false;

	/**
	 * Changed only through the synchronized use() and unUse(), so calls to them must stay paired.
	 */
	private int useCount = 0; // # times currently using the packet

	public Packet() {
		data = new byte[PACKET_SIZE];
	}

	public Packet(int size) {
		data = new byte[size];
	}

	/**
	 * Compares the whole data array, including bytes past len, so equal contents need equally
	 * sized, equally filled buffers. hashCode is not overridden.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Packet)) return false;
		Packet p = (Packet)o;
		if (this.len != p.len) return false;
		if (this.signed != p.signed) return false;
		return Arrays.equals(this.data, p.data);
	}

	public int getUseCount() {
		return useCount;
	}

	// 16 bit data packing operation
	public void pack16(int value) throws IndexOutOfBoundsException {
		// Values are written big-endian, high byte first. For example, 0x1234 gives 0x12 then
		// 0x34, and bits above 16 are dropped.
		if ((len + 2) > PACKET_SIZE) {
			throw new IndexOutOfBoundsException();
		}
		data[len] = (byte) ((value >> 8) & 0xff);
		len++;
		data[len] = (byte) (value & 0xff);
		len++;
	}

	// 32 bit data packing operation
	public void pack32(int value) throws IndexOutOfBoundsException {
		// Big-endian: 0x01020304 is stored as 01 02 03 04.
		if ((len + 4) > PACKET_SIZE) {
			throw new IndexOutOfBoundsException();
		}
		data[len] = (byte) ((value >> 24) & 0xff);
		len++;
		data[len] = (byte) ((value >> 16) & 0xff);
		len++;
		data[len] = (byte) ((value >> 8) & 0xff);
		len++;
		data[len] = (byte) (value & 0xff);
		len++;
	}

	// 8 bit data packing operation
	public void pack8(int value) throws IndexOutOfBoundsException {
		if ((len + 1) > PACKET_SIZE) {
			throw new IndexOutOfBoundsException();
		}
		data[len] = (byte) (value & 0xff);
		len++;
	}

	// data block packing operation
	public void packData(byte data[], int offset, int octets) throws IndexOutOfBoundsException {
		// Copies octets bytes, starting at offset in the source, to the current end of the packet.
		if ((len + octets) > PACKET_SIZE) {
			throw new IndexOutOfBoundsException();
		}
		for (int i = 0; i < octets; i++) {
			this.data[len++] = data[offset + i];
		}
	}

	// fixed length string pack operation
	public void packFixedString(String value, int fixedLength) throws IndexOutOfBoundsException {
		// Always writes exactly fixedLength bytes: text longer than that is cut off, and shorter
		// text is padded with zero bytes.
		byte[] bb = Helpers.stringToByteArray(value);
		int length = bb.length;
		if (len + fixedLength > PACKET_SIZE) {
			throw new IndexOutOfBoundsException();
		}
		if (length > fixedLength) {
			length = fixedLength;
		}
		for (int i = 0; i < length; i++) {
			data[len++] = bb[i];
		}
		for (int i = length; i < fixedLength; i++) {
			data[len++] = 0;
		}
	}

	// variable length string pack operation, no NULL byte on packet end
	public void packString(String value) throws IndexOutOfBoundsException {
		// No terminator is written here, so a reader using unpackString needs a zero byte to
		// follow.
		byte[] bb = Helpers.stringToByteArray(value);
		int length = bb.length;
		if (len + length > PACKET_SIZE) {
			throw new IndexOutOfBoundsException();
		}

		for (int i = 0; i < length; i++) {
			data[len++] = bb[i];
		}
	}

	// packet is complete, reset the unpack pointer
	// always succeeds
	public boolean reset() {
		loc = 0;
		return true;
	}

	// if there is room left in the packet to unpack from then return true,
	// else false
	public boolean room() {
		return loc < len;
	}

	// synchronized, so only one user can unuse packet at a time
	public synchronized void unUse() throws RuntimeException {
		if (useCount > 0) {
			useCount--;
		} else {
			throw new RuntimeException("Double Free Packet: " + pktNum);
		}
	}

	// unpack 16 bits, advance pointer
	public int unpack16() throws IndexOutOfBoundsException {
		int value = 0;
		if ((loc + 2) > len) {
			throw new IndexOutOfBoundsException();
		}
		value = (data[loc] & 0xff) << 8;
		loc++;
		value += (data[loc] & 0xff);
		loc++;
		return value;
	}

	// unpack 32 bits, advance pointer
	public int unpack32() throws IndexOutOfBoundsException {
		int value = 0;
		if ((loc + 4) > len) {
			throw new IndexOutOfBoundsException();
		}
		value = (data[loc] & 0xff) << 8;
		loc++;
		value = (value + (data[loc] & 0xff)) << 8;
		loc++;
		value = (value + (data[loc] & 0xff)) << 8;
		loc++;
		value += (data[loc] & 0xff);
		loc++;
		return value;
	}

	// unpack 8 bits, advance pointer
	public int unpack8() throws IndexOutOfBoundsException {
		int value = 0;
		if ((loc + 1) > len) {
			throw new IndexOutOfBoundsException();
		}
		value = (data[loc] & 0xff);
		loc++;
		return value;
	}

	// unpack raw bytes of size octets, return byte array of data, advance
	// pointer
	public byte[] unpackData(int octets) throws IndexOutOfBoundsException {
		if (loc + octets > len) {
			throw new IndexOutOfBoundsException();
		}
		byte[] answer = new byte[octets];
		for (int i = 0; i < octets; i++) {
			answer[i] = data[loc++];
		}
		return answer;
	}

	// unpack fixed field for string size
	public String unpackFixedString(int size) throws IndexOutOfBoundsException {
		int j = loc;
		if (j + size > len) {
			throw new IndexOutOfBoundsException();
		}
		while (data[j] != 0 && j < loc + size) {
			j++;
		}
		String text = Helpers.byteArrayToString(data, loc, j - loc);
		loc = loc + size;
		return text;
	}

	// variable length string unpack operation, reads up to the NULL byte
	public String unpackString() throws IndexOutOfBoundsException {
		int j = loc;

		while (data[j] != 0 && j < len) {
			j++;
		}
		if (j >= len) {
			throw new IndexOutOfBoundsException();
		}
		String text = Helpers.byteArrayToString(data, loc, j - loc);
		loc = j + 1; // move over the null char
		return text;
	}

	/**
	 * Count the number of users of this packet
	 */
	public synchronized void use() {
		useCount++;
	}

	// variable length string pack operation with encoding, no NULL byte on packet end
	public void packString(String value, String encoding) throws IndexOutOfBoundsException {
		byte[] bb = Helpers.stringToByteArray(value, encoding);
		int length = bb.length;
		if (len + length > PACKET_SIZE) {
			throw new IndexOutOfBoundsException();
		}

		for (int i = 0; i < length; i++) {
			data[len++] = bb[i];
		}
	}

	// fixed length string unpack operation
	public String unpackFixedString(int size, String encoding) throws IndexOutOfBoundsException {
		int j = loc;
		if (j + size > len) {
			throw new IndexOutOfBoundsException();
		}
		while (data[j] != 0 && j < loc + size) {
			j++;
		}
		String text = Helpers.byteArrayToString(data, loc, j - loc, encoding);
		loc = loc + size;
		return text;
	}

	// fixed length string pack operation with encoding
	public void packFixedString(String value, int fixedLength, String encoding) throws IndexOutOfBoundsException {
		byte[] bb = Helpers.stringToByteArray(value, encoding);
		int length = bb.length;
		if (len + fixedLength > PACKET_SIZE) {
			throw new IndexOutOfBoundsException();
		}
		if (length > fixedLength) {
			length = fixedLength;
		}
		for (int i = 0; i < length; i++) {
			data[len++] = bb[i];
		}
		for (int i = length; i < fixedLength; i++) {
			data[len++] = 0;
		}
	}

	// variable length string unpack operation with encoding, reads up to the NULL byte
	public String unpackString(String encoding) throws IndexOutOfBoundsException {
		int j = loc;

		while (data[j] != 0 && j < len) {
			j++;
		}
		if (j >= len) {
			throw new IndexOutOfBoundsException();
		}
		String text = Helpers.byteArrayToString(data, loc, j - loc, encoding);
		loc = j + 1; // move over the null char
		return text;
	}
}
