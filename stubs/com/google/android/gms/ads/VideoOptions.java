package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' VideoOptions: the stand-in ads carry no video, so the options
 * hold nothing.
 */
public class VideoOptions {

    public static class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
