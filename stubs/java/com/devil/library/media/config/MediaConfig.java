/*
 * Stand-in for the media selector com.devil.library.media (not served by any registry here): what
 * to pick or shoot. Multi-select, the media type and the longest video are used; the looks of the
 * selector's own screens (colours, icons, columns, crop) are kept only, since the stand-in hands
 * the choice to the system's picker and camera.
 */
package com.devil.library.media.config;

import com.devil.library.media.enumtype.DVMediaType;

public class MediaConfig {
    public boolean multiSelect;
    public DVMediaType mediaType = DVMediaType.ALL;
    public int maxDuration;

    public static class Builder {
        private final MediaConfig config = new MediaConfig();

        public Builder multiSelect(boolean multi) {
            config.multiSelect = multi;
            return this;
        }

        public Builder mediaType(DVMediaType type) {
            config.mediaType = type;
            return this;
        }

        public Builder maxDuration(int seconds) {
            config.maxDuration = seconds;
            return this;
        }

        public Builder needCamera(boolean need) {
            return this;
        }

        public Builder isUseSystemCamera(boolean system) {
            return this;
        }

        public Builder cameraIconResource(int resId) {
            return this;
        }

        public Builder listSpanCount(int count) {
            return this;
        }

        public Builder sureBtnTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder rightTitleTextColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder backResourceId(int resId) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder needCrop(boolean crop) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int width, int height) {
            return this;
        }

        public MediaConfig build() {
            return config;
        }
    }
}
