package com.milalia.eptt.opus;

import voice.codec.VoiceCodec;

/**
 * Stand-in for the native Opus voice codec library and its Java wrapper, which are not available
 * here. It holds no codec: nothing encodes or decodes, no blob is valid and no frame is counted.
 */
public class Opus implements VoiceCodec {

    public void cleanupDecoder() {
    }

    public void cleanupEncoder() {
    }

    public short[] decode(byte[] data) {
        return null;
    }

    public byte[] encode(int chunksize, short[] frame) {
        return null;
    }

    public void init() {
    }

    public void initDecoder() {
    }

    public void initEncoder() {
    }

    public boolean isBlobValid(byte[] data, int off) {
        return false;
    }

    public void setDebugFilter(int filter) {
    }

    public void setQuality(int quality) {
    }

    public void setDecoderGain(int gain) {
    }

    public int getFrameCount(byte[] pkt, int off) {
        return 0;
    }

    public int getQualityForBlob(byte[] toDecode, int off) {
        return 0;
    }

    public int fillHole(byte[] data, int off) {
        return 0;
    }

    public int getNumFrames() {
        return 0;
    }

    public int getPcmLen() {
        return 0;
    }

    public int getNumFramesForQuality(int qual) {
        return 0;
    }
}
