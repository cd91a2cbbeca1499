package com.demo.videoplayer.player;

/** Stand-in for the video player library's settings (a renderer is not rebuilt): there are none. */
public class PlayerConfig {
    public static class Builder {
        public PlayerConfig build() {
            return new PlayerConfig();
        }
    }
}
