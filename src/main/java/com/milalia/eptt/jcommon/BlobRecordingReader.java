/*
 * Reads a recorded file of framed, encrypted voice blobs, decrypts them, and serves them one at a
 * time for playback, with limited rewind. fill() reads chunks of the file, splits them into blobs
 * and queues them in pendingBlobs. nextBlob() moves the head blob into playedBlobs, a window of
 * recent history that skipReverse() can replay without rereading the file. Positions and sizes are
 * counted in frames taken from each blob's marker, not in blobs or bytes, and reset() clears
 * everything and reopens the file at its start.
 */
package com.milalia.eptt.jcommon;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.recording.PlaybackBinding;

import errors.JniException;

/**
 * Reads encrypted voice blobs recorded to a file and hands them out for playback.
 */
public final class BlobRecordingReader {

    public final BlobSource source;
    public final File file;
    /**
     * Frames handed out by nextBlob since the file was opened or reset; skipReverse lowers it
     * again.
     */
    public int position = 0;
    /**
     * Frames held in playedBlobs; nextBlob trims it to at most 1000, and it bounds how far
     * skipReverse can rewind without a reset.
     */
    public int windowSize = 0;
    public BufferedInputStream input;

    /**
     * Decrypted blobs read from the file but not yet handed out, oldest first.
     */
    public final ArrayList pendingBlobs;
    public final ArrayList playedBlobs;
    /**
     * Sum of the frame markers of pendingBlobs; fill stops reading once it reaches 950.
     */
    public int pendingFrames = 0;
    /**
     * Byte size of one framed blob, used to size the read buffer; starts at 179 and becomes the
     * size of the last blob parsed, header included.
     */
    public int eps = 179;
    /**
     * Tail bytes of a record cut off by the previous read, placed ahead of the next read.
     */
    public byte[] leftovers = null;

    /**
     * If the file cannot be opened, the error is logged and input stays null, so hasData reports
     * only queued blobs and fill reads nothing.
     */
    public BlobRecordingReader(File f, PlaybackBinding s) {
        DebugLog.debug0(8, "FIS: start");
        file = f;
        source = s;

        pendingBlobs = new ArrayList();
        playedBlobs = new ArrayList();

        try {
            DebugLog.debug0(32, "FIS: start: file=" + f.getName() + ", len=" + f.length());
            input = new BufferedInputStream(new FileInputStream(file));
        } catch (Exception e) {
            DebugLog.debug0(1, "FIS: Fail FileInputStream: " + e);
        }
    }

    /**
     * True when blobs are queued or the stream reports unread bytes; a failing available() counts
     * as no data.
     */
    public final synchronized boolean hasData() {
        int len = pendingBlobs.size();
        if (len > 0) {
            return true;
        }

        try {
            if ((input != null) && (input.available() > 0)) {
                return true;
            }
        } catch (Exception e) {
            DebugLog.debug0(8, "FIS: Fail available: " + e);
        }

        return false;
    }

    /**
     * Drops all queued and played blobs and zeroes the counters before closing the stream; input
     * is set null in finally, so later fills read nothing even if close threw.
     */
    public final synchronized void close() {
        DebugLog.debug0(8, "FIS: close");
        playedBlobs.clear();
        pendingBlobs.clear();
        position = 0;
        windowSize = 0;
        pendingFrames = 0;
        leftovers = null;
        try {
            input.close();
        } catch (Exception e) {
            DebugLog.debug0(1, "FIS: close Fail: " + e);
        } finally {
            input = null;
        }
    }

    /**
     * Reads and decodes one chunk of the file, only while fewer than 950 frames are queued. Each
     * record is a three byte header (recorded length, blob length, pad length) followed by the
     * blob and pad bytes. Decrypted blobs are appended to pendingBlobs, and a record cut off by
     * the read is kept in leftovers for the next call.
     */
    private synchronized void fill() throws Exception {
        DebugLog.debug0(8, "FIS: fill, eps=" + eps + ", ffc=" + pendingFrames + ", fis=" + input);
        if (pendingFrames < 950) {
            if (input != null) {
                // read up to 100 blobs of eps bytes each, then split them blob by blob
                byte[] bytes = new byte[eps * 100];
                boolean eof = false;
                int offset = 0;
                // Leftover bytes go first so that the split record is parsed whole.
                if (leftovers != null) {
                    System.arraycopy(leftovers, 0, bytes, 0, leftovers.length);
                    offset = leftovers.length;
                    leftovers = null;
                }
                int count = input.read(bytes, offset, bytes.length - offset);
                // A read of zero or fewer bytes marks end of file, and the loop below then parses
                // nothing.
                if (count <= 0) {
                    eof = true;
                } else {
                    // include the leftover bytes in the count
                    count += offset;
                }

                int ndx = 0;
                boolean checkLeftovers = false;
                // Parses records while a full header remains, and stops at the first record whose
                // body does not fit within count.
                while (ndx + 3 <= count && !checkLeftovers) {
                    int recBlobLen = bytes[ndx] & 0xff;
                    int blobLen = bytes[ndx + 1] & 0xff;
                    int padLen = bytes[ndx + 2] & 0xff;
                    // Blob and pad must fit in one 255 byte ByteBuf; a larger sum means the data
                    // is not in this format, and reading stops with an exception.
                    if (blobLen + padLen > 255) {
                        throw new Exception("FrameInputStream.fill: failed len=" + blobLen + ", padLen=" + padLen);
                    }
                    // Example: with count 300 and ndx 280, a header of blob 20 and pad 4 needs 283
                    // + 24 = 307 bytes, so the bytes from 280 on become leftovers.
                    if (ndx + 3 + (blobLen + padLen) > count) {
                        checkLeftovers = true;
                    } else if (blobLen == 0) {
                        DebugLog.debug0(2, "FIS: got a 0 length blob. Drop it");
                        ndx += 3 + padLen;
                    } else {
                        ByteBuf sb = new ByteBuf(255);
                        // offset and limit here hold the blob and pad lengths rather than
                        // positions; the decrypt call and the copy below use their sum as the data
                        // length.
                        sb.offset = blobLen;
                        sb.limit = padLen;
                        sb.data = new byte[blobLen + padLen];

                        System.arraycopy(bytes, ndx + 3, sb.data, 0, blobLen + padLen);
                        ndx += 3 + blobLen + padLen;

                        // The recorded length from the header goes to the decrypt call alongside
                        // the blob and pad bytes.
                        byte[] decrypted = ((PlaybackBinding) source).keys.nativeVoicePrivacy.decryptRecordedVoiceBlob(recBlobLen, sb.data, sb.offset + sb.limit);

                        if (decrypted == null) {
                            throw new JniException("JNI Failure");
                        }

                        // The decrypted bytes overwrite the ciphertext in place, for the same blob
                        // plus pad length.
                        System.arraycopy(decrypted, 0, sb.data, 0, sb.offset + sb.limit);

                        // The value from appendWithFlag becomes the blob's frame count, which
                        // drives pendingFrames, position and the window.
                        sb.marker = ((PlaybackBinding) source).voice.appendWithFlag(sb, false);
                        pendingBlobs.add(sb);
                        pendingFrames += sb.marker;
                        // Example: a blob of 20 with pad 4 sets eps to 27, so the next read buffer
                        // is 2700 bytes.
                        eps = 3 + sb.offset + sb.limit;
                    }
                }
                if (ndx < count) {
                    if (eof) {
                        // a partial blob at the end of the file is dropped
                        DebugLog.debug3(2, "FIS: Yikes hit EOF and have data left over! ", ndx, " < ", count);
                    } else {
                        DebugLog.debug0(8, "FIS: did not get whole packet. save for later, len=" + (count - ndx));
                        leftovers = new byte[count - ndx];
                        System.arraycopy(bytes, ndx, leftovers, 0, leftovers.length);
                    }
                }
            }
        }
    }

    // returns null when no more blobs are available
    public final synchronized ByteBuf nextBlob() throws Exception {
        // fill runs first so the queue is topped up before its head is taken; the blob handed out
        // is also kept in playedBlobs for rewinding.
        DebugLog.debug0(8, "FIS:  getNextBlob frameCount=" + position);
        fill();

        if (pendingBlobs.size() > 0) {
            ByteBuf sb = (ByteBuf) pendingBlobs.get(0);
            int fc = sb.marker;
            pendingBlobs.remove(0);

            playedBlobs.add(sb);
            pendingFrames -= fc;
            // Example: with windowSize 980, a 30 frame blob makes 1010, so the oldest played blobs
            // are dropped until the window is 1000 or less.
            windowSize += fc;
            position += fc;

            // trim window if needed
            while (windowSize > 1000 && playedBlobs.size() > 0) {
                ByteBuf osb = (ByteBuf) playedBlobs.get(0);
                playedBlobs.remove(0);
                windowSize -= osb.marker;
            }

            return sb;
        }
        return null;
    }

    public final synchronized int getPosition() {
        DebugLog.debug0(8, "FIS: getPosition: " + position);
        return position;
    }

    /**
     * Reopens the file from the start after close(), so position, queues and leftovers all restart
     * at zero; returns false if reopening fails, leaving input null.
     */
    public final synchronized boolean reset() {
        DebugLog.debug0(8, "FIS: reset");
        close();
        try {
            DebugLog.debug0(32, "FIS: reset: file=" + file.getName() + ", len=" + file.length());
            input = new BufferedInputStream(new FileInputStream(file));
            return true;
        } catch (Exception e) {
            DebugLog.debug0(1, "FIS: reset Fail new: " + e);
        }
        return false;
    }

    /**
     * Rewinds by 500 frames. Near the start it only resets. If the target lies before the oldest
     * played frame, it resets and reads forward to it. Otherwise it moves played blobs, newest
     * first, back to the front of pendingBlobs.
     */
    public final synchronized void skipReverse() throws Exception {
        int count = 500;
        int newPos = position - count;
        DebugLog.debug0(8, "FIS: skipReverse by " + count);
        if (newPos < 0) {
            if (!reset()) {
                DebugLog.debug0(2, "FIS: skipReverse Fail reset by " + count);
            }
            return;
        }

        // if we need to back before that which is in the window, we're starting from scratch.
        if (newPos < (position - windowSize)) {
            // Example: position 1200 with windowSize 600 keeps frames from 600 on, so newPos 700
            // is inside; with windowSize 400 the window starts at 800, and the file is reread up
            // to 700.
            if (reset()) {
                skipForward(newPos);
            } else {
                DebugLog.debug0(2, "FIS: skipReverse Fail skipForward reset by " + count);
            }
            return;
        }

        // Blobs move back whole, so position can end slightly below newPos.
        int ndx = playedBlobs.size() - 1;
        while (position > newPos && ndx >= 0) {
            ByteBuf sb = (ByteBuf) playedBlobs.get(ndx);
            int fc = sb.marker;
            playedBlobs.remove(ndx);
            pendingBlobs.add(0, sb);
            ndx--;

            pendingFrames += fc;
            windowSize -= fc;
            position -= fc;
        }
    }

    /**
     * Reads blobs until position reaches position + count or the file runs out, reading at least
     * one blob; returns false only when the last nextBlob call found nothing.
     */
    public final synchronized boolean skipForward(int count) throws Exception {
        DebugLog.debug0(8, "FIS: skipForward by " + count);
        ByteBuf sb;
        int target = position + count;
        do {
            sb = nextBlob();
        } while (position < target && sb != null);
        return sb != null;
    }
}
