package com.naman14.androidlame;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * Stand-in for TAndroidLame's AndroidLame (a JNI build of LAME no registry serves): encodes 16-bit
 * PCM to MP3 with jump3r, the pure-Java port of LAME.
 */
public class AndroidLame {

    private final LameEncoder encoder;
    private final int channels;

    AndroidLame(LameBuilder builder) {
        channels = builder.outChannels;
        AudioFormat source = new AudioFormat(builder.inSampleRate, 16, channels, true, false);
        encoder = new LameEncoder(source, builder.outBitrate,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_AUTO, builder.quality, false);
        if (builder.outSampleRate != builder.inSampleRate)
            encoder.setFormat(source, new AudioFormat(builder.outSampleRate, 16, channels, true, false));
    }

    /** Encodes samples of each channel (mono reads left only); returns the MP3 bytes written to mp3buf. */
    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * channels * 2];
        for (int i = 0, at = 0; i < samples; i++) {
            for (int c = 0; c < channels; c++) {
                short sample = c == 0 ? bufferLeft[i] : bufferRight[i];
                pcm[at++] = (byte) sample;
                pcm[at++] = (byte) (sample >> 8);
            }
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }

    /** Writes out what the encoder still holds; returns the bytes written. */
    public int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    public void close() {
        encoder.close();
    }
}
