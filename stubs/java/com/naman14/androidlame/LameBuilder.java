package com.naman14.androidlame;

/**
 * Stand-in for TAndroidLame's LameBuilder (a JNI library no registry serves): the settings of an
 * AndroidLame, with the library's defaults (44.1 kHz stereo in and out, 128 kbit/s, quality 5).
 */
public class LameBuilder {

    int inSampleRate = 44100;
    int outSampleRate = 44100;
    int outChannels = 2;
    int outBitrate = 128;
    int quality = 5;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    public LameBuilder setOutChannels(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    /** 0 best ... 9 fastest. */
    public LameBuilder setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /** Counts only in a variable bit rate mode; none is chosen here, so the bit rate stays constant. */
    public LameBuilder setVbrQuality(int vbrQuality) {
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
