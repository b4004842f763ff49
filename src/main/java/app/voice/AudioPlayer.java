/*
 * Queues AudioBlob slices of voice, tone and silence bytes in a Vector that is locked on itself
 * for every change. Voice blobs come through queueBlob and are validated by the optional decoder.
 * playBeep scales a 16-bit PCM tone, splits it into 10240-byte slices and pads the queue with
 * silence up to the AudioTrack minimum buffer. The playing, stopped and beepPending flags gate
 * what is accepted, and expectData together with playing decides whether updateDecoder keeps a
 * decoder open.
 */
package app.voice;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;

import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.opus.Opus;

import voice.codec.VoiceCodec;
import util.CallUtils;

import java.util.Arrays;
import java.util.Vector;

public final class AudioPlayer {
    public String tag;
    public AudioController controller;
    public final VoiceCodec decoder;
    /**
     * Holds AudioBlob entries; every access here synchronizes on the vector itself, so batches of
     * inserts stay contiguous.
     */
    public final Vector queue;
    public final int minBufferNb;
    public boolean decoderActive = false;
    public boolean playing;
    public boolean beepPending;
    public int warmupCount;
    public int frameCursor;
    /**
     * Silence frames that may still be skipped; queueBlob spends it when it drops silence blobs.
     */
    public int silenceCredit;
    public long lastTimestamp;
    public long startTime;
    public long deadline;
    public AudioDeviceInfo lastDevice;
    public boolean narrowband;
    public boolean expectData;
    public boolean continuousPlayback;
    public int frameSize;
    /**
     * 10240 zero bytes shared by all silence blobs, which point into it rather than copying it.
     * That is 16 wideband frames of 640 bytes, and no silence blob may be longer.
     */
    public final byte[] silence;
    public AudioAttributes audioAttributes;
    public boolean stopped;
    public long delayTime;
    public AudioTrack track;
    public VacuumThread sink;
    public AudioDeviceInfo preferredDevice;
    public final Handler handler;
    public final PlatformTunables tunables;
    public int gainBoost;
    public final int minBufferWb;

    public AudioPlayer(String tag, Opus decoder, PlatformTunables tunables, Handler handler) {
        // Placeholder, replaced by the tag argument further down.
        this.tag = "Player";
        this.queue = new Vector();
        this.decoderActive = false;
        this.playing = false;
        this.beepPending = false;
        this.warmupCount = 0;
        this.frameCursor = 0;
        this.silenceCredit = 0;
        this.lastTimestamp = 0;
        this.startTime = 0;
        this.deadline = 0;
        this.silence = new byte[10240];
        this.continuousPlayback = false;
        this.expectData = true;
        this.gainBoost = 0;
        this.lastDevice = null;
        this.narrowband = false;
        this.frameSize = 640;
        this.delayTime = 0;
        this.stopped = false;
        this.sink = null;
        this.tag = tag;
        this.decoder = decoder;
        this.tunables = tunables;
        this.handler = handler;
        Arrays.fill(this.silence, (byte)0);
        // Minimum AudioTrack buffer for mono 16-bit PCM at 16 kHz, and below it at 8 kHz; playBeep
        // pads the queue up to the one that matches narrowband.
        this.minBufferWb = AudioTrack.getMinBufferSize(16000, 4, 2);
        Debugger.i(tag, "MinBufferSizeWb = " + this.minBufferWb);
        this.minBufferNb = AudioTrack.getMinBufferSize(8000, 4, 2);
        Debugger.i(tag, "MinBufferSizeNb = " + this.minBufferNb);
    }

    public final int queueBlob(ByteBuf blob, boolean silence) {
        AudioBlob b;
        // A blob is accepted while playing, stopped or a beep is pending; otherwise it is dropped
        // yet still reported as success with 0.
        if(!this.playing && !this.stopped && !this.beepPending) {
            Debugger.w(this.tag, "Drop voice blob when not playing");
            return 0;
        }
        // A null decoder, null data or zero frames all count as invalid and return 5.
        if(blob.data != null && this.decoder != null && this.decoder.getFrameCount(blob.data, blob.offset) > 0) {
            // the first byte of a silence blob holds its frame count
            if(silence && this.silenceCredit >= blob.data[0]) {
                Debugger.w(this.tag, "Dropping silence blob because " + this.silenceCredit + " >= " + blob.data[0]);
                // Example: with credit 5, a 3-frame silence blob leaves credit 2 and is dropped;
                // with credit 2, a 3-frame blob is queued and the credit is unchanged.
                this.silenceCredit -= blob.data[0];
                return 0;
            }
            if(this.playing && !this.expectData) {
                this.setExpectData(true);
            }
            // The blob wraps the ByteBuf's whole array from index 0.
            b = new AudioBlob(blob);
            synchronized(this.queue) {
                this.queue.addElement(b);
            }
            return 0;
        }
        Debugger.w(this.tag, "Invalid blob");
        return 5;
    }

    public final void addSilenceFrames(int count) {
        Debugger.i(this.tag, "Add silence frames=" + count);
        // Full chunks use the whole silence buffer; e.g. 20 frames in wideband give one 10240-byte
        // chunk, then 4 × 640 = 2560 bytes.
        while(count > 16) {
            Debugger.i(this.tag, "Add silence frames=16");
            this.queueSilence(10240);
            count -= 16;
        }
        if(count > 0) {
            Debugger.i(this.tag, "Add silence frames=" + count);
            this.queueSilence(this.frameSize * count);
        }
    }

    public final void stopPlayback(long delay, boolean clearQueue) {
        String tag = this.tag;
        Debugger.i(tag, "stopping player" + " nowIsh=" + clearQueue + ", " + "withDelay=" + delay);
        // Flags change under the player's own lock. Queued audio stays unless clearQueue is true,
        // and delay is only recorded here.
        synchronized(this) {
            this.playing = false;
            this.beepPending = false;
            this.stopped = false;
            this.delayTime = delay;
        }
        if(clearQueue) {
            synchronized(this.queue) {
                this.queue.clear();
            }
        }
    }

    public final void setPreferredDevice(AudioDeviceInfo dev) {
        if(!this.tunables.allowOutputAudioPathConfiguration) {
            Debugger.i(this.tag, "Audio output device configuration not allowed. Skip.");
            return;
        }
        Debugger.i(this.tag, "setPreferredDevice: " + dev.getProductName() + " (" + AudioDevice.typeStr(dev.getType()) + ")" + ", " + "isSink=" + dev.isSink());
        // Stored even when no track exists yet, so the choice is kept. dev must be non-null, since
        // it is logged above.
        preferredDevice = dev;
        AudioTrack track = this.track;
        if(track == null) {
            return;
        }
        track.setPreferredDevice(dev);
    }

    public final void setExpectData(boolean expect) {
        String tag = this.tag;
        CallUtils.logBool("setExpectData: ", tag, expect);
        // Only a real change acts: turning data on rewinds frameCursor, and the decoder is rebuilt
        // only when a track exists.
        if(expectData != expect) {
            expectData = expect;
            if(expect) {
                frameCursor = 0;
            }
            if(this.track != null) {
                this.updateDecoder();
            }
        }
        Debugger.i(tag, "exit setExpectData");
    }


    public final boolean playBeep(byte[] beep, int gain, boolean ringtone) {
        int i;
        int dataSize;
        byte[] adjustedBeep;
        // When idle, a beep still needs an existing track; it then sets beepPending so that
        // queueBlob accepts audio.
        if(!this.playing && !this.stopped) {
            if(this.track == null) {
                Debugger.w(this.tag, "Drop beep when not playing");
                return false;
            }
            this.beepPending = true;
        }

        if(!this.expectData) {
            this.setExpectData(true);
        }

        if(ringtone && this.tunables.prependRingtoneSilenceFrames > 0) {
            Debugger.i(this.tag, "prepend ringtone silence");
            this.addSilenceFrames(this.tunables.prependRingtoneSilenceFrames);
        }

        if(this.tunables.minPlayoutBufferBeep > 0) {
            Debugger.i(this.tag, "write beep jitter buffer");
            this.addSilenceFrames(this.tunables.minPlayoutBufferBeep);
        }

        adjustedBeep = beep;
        // At 100 or above, the caller's array is queued unchanged, not copied.
        if(gain < 100) {
            Debugger.i(this.tag, "gain is " + gain);
            dataSize = beep.length;
            // With an odd length, the last byte of the copy stays zero, because the loop covers
            // length/2 samples.
            adjustedBeep = new byte[dataSize];
            // scale each little-endian 16-bit sample; a gain of 99 keeps the level
            for(int i2 = 0; i2 < dataSize / 2; i2++) {
                int low = i2 * 2;
                int high = low + 1;
                // Builds the sample from the high and low byte, then sign-extends bit 15: bytes
                // 0x18 and 0xFC give 0xFC18, which becomes -1000.
                int v1 = (beep[high] << 8 & 0xFF00) + (beep[low] & 0xFF);
                if((v1 & 32768) == 32768) {
                    v1 |= -65536;
                }
                if(gain > 0) {
                    // The factor 2^((gain+1)/10)/1024 never exceeds 1, so results fit in 16 bits.
                    // Example: gain 89 gives 0.5 and turns -1000 into -500; gain 0 or less writes
                    // silence.
                    v1 = (int)(v1 * Math.pow(2.0, (gain + 1) / 10.0) / 1024.0);
                    adjustedBeep[high] = ((byte)(v1 >> 8 & 0xFF));
                    adjustedBeep[low] = ((byte)(v1 & 0xFF));
                }
                else {
                    adjustedBeep[high] = 0;
                    adjustedBeep[low] = 0;
                }
            }
        }

        Debugger.i(this.tag, new StringBuilder("PlayBeep[").append(this.queue.size()).append("]: ").append(adjustedBeep.length).toString());
        Vector v2 = this.queue;
        synchronized(v2) {
            i = 0;
            dataSize = adjustedBeep.length;
            // Slices share the one array by offset. Example: 25000 bytes give 10240-byte blobs at
            // 0 and 10240, then 4520 bytes at 20480; exactly 10240 bytes stays a single blob.
            while(dataSize > 10240) {
                AudioBlob blob = new AudioBlob(i, adjustedBeep, 10240);
                this.queue.addElement(blob);
                i += 10240;
                dataSize -= 10240;
            }

            if(dataSize > 0) {
                AudioBlob blob = new AudioBlob(i, adjustedBeep, dataSize);
                this.queue.addElement(blob);
            }
        }

        int frames = this.tunables.postBeepSilenceFrames;
        if(frames > 0) {
            this.addSilenceFrames(frames);
        }

        Vector v1 = this.queue;
        synchronized(v1) {
            dataSize = 0;
            // Counts every queued byte, including earlier voice and silence, to measure against
            // the minimum buffer.
            for(AudioBlob blob : (Vector<AudioBlob>) this.queue) {
                dataSize += blob.length;
            }
        }

        int minBuffer = this.narrowband ? this.minBufferNb : this.minBufferWb;
        if(dataSize < minBuffer) {
            int toQueue;
            Debugger.i(this.tag, "Ensure minBufSize is met " + dataSize + " < " + minBuffer);
            // Pads with silence chunks of at most 10240 bytes; e.g. 1200 queued against a minimum
            // of 3000 adds one 1800-byte blob.
            for(; dataSize < minBuffer; dataSize += toQueue) {
                toQueue = minBuffer - dataSize;
                if(toQueue > 10240) {
                    toQueue = 10240;
                }

                this.queueSilence(toQueue);
            }
        }

        return true;
    }

    public final int getStreamType() {
        synchronized(this) {
            // A live track reports its own stream type. Otherwise, on API 26 and up, the
            // attributes' volume control stream is used, so audioAttributes must be set by then;
            // -1 means none is known.
            AudioTrack track = this.track;
            if(track != null) {
                return track.getStreamType();
            }
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int volumeControlStream = this.audioAttributes.getVolumeControlStream();
            if(volumeControlStream != Integer.MIN_VALUE) {
                return volumeControlStream;
            }
        }
        return -1;
    }


    public final void prependWarmupSilence(int count) {
        Debugger.i(this.tag, "prependWarmupSilence, count=" + count);
        Vector v1 = this.queue;
        synchronized(v1) {
            // Chunks are inserted at the head, so the remainder chunk ends up first. The whole
            // batch goes in under one lock, so no other blob lands between them.
            while(count > 16) {
                AudioBlob blob = new AudioBlob(0, this.silence, 10240);
                this.queue.insertElementAt(blob, 0);
                count -= 16;
            }
            if(count > 0) {
                AudioBlob blob = new AudioBlob(0, this.silence, this.frameSize * count);
                this.queue.insertElementAt(blob, 0);
            }
        }
    }

    public final void setContinuousPlayback(boolean continuousPlayback) {
        CallUtils.logBool("setModeContinuousPlayback=", this.tag, continuousPlayback);
        this.continuousPlayback = continuousPlayback;
        // Leaving continuous playback always turns expectData back on.
        if(!continuousPlayback && !this.expectData) {
            this.setExpectData(true);
        }
    }

    public final void queueSilence(int length) {
        // length must not exceed 10240, the size of the shared silence buffer the blob points
        // into.
        AudioBlob blob = new AudioBlob(0, this.silence, length);
        synchronized(this.queue) {
            this.queue.addElement(blob);
        }
    }

    public final void setNarrowband(boolean narrowband) {
        CallUtils.logBool("setNarrowband: ", this.tag, narrowband);
        this.narrowband = narrowband;
        int samples = 320;
        if(narrowband) {
            samples = 160;
        }
        // 160 or 320 samples of 2 bytes each, i.e. 20 ms at 8 or 16 kHz, giving 320 or 640 bytes
        // per frame.
        this.frameSize = samples * 2;
    }

    public final boolean isIdle() {
        return !this.playing && this.track == null && this.sink == null;
    }

    public final boolean isPlaying() {
        return this.playing && this.track != null && this.track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public final void updateDecoder() {
        if(this.decoder != null) {
            // Any open decoder is torn down first and reopened only while playing and expecting
            // data, so callers set those flags before calling. Gain boost is applied only when it
            // is positive.
            synchronized(this.decoder) {
                if(this.decoderActive) {
                    Debugger.i(this.tag, "cleanup decoder");
                    this.decoder.cleanupDecoder();
                    this.decoderActive = false;
                }
                if(this.playing && this.expectData) {
                    Debugger.i(this.tag, "init decoder");
                    this.decoder.initDecoder();
                    if(this.gainBoost > 0) {
                        Debugger.i(this.tag, "set volume boost to " + this.gainBoost);
                        this.decoder.setDecoderGain(this.gainBoost);
                    }
                    decoderActive = true;
                }
            }
        }
    }

}
