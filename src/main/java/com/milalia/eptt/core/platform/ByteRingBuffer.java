/*
 * Contract for a byte store that takes ByteBuf contents in, lets callers peek, search, slice and
 * drop bytes by position, and registers StreamListener callbacks under an int id.
 */
package com.milalia.eptt.core.platform;

public interface ByteRingBuffer {
    int append2(ByteBuf buffer);

    int appendWithFlag(ByteBuf buffer, boolean flag);

    int capacity();

    void discard(int count);

    int endOf(int index);

    int find(int value);

    int hashOf(int index);

    int peekByte(int index);

    void setMark(int position, int value);

    void addListener(int id, StreamListener listener);

    ByteBuf fromShorts(short[] data);

    int countOf(int index);

    int grow(int size);

    int readInto(int index, ByteBuf buffer);

    void advance(int count);

    int remaining();

    ByteBuf slice(int start, int size);

    int size();
}
