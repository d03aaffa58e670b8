package com.renrato.vlcinternal.models;

/**
 * A channel that is not own needs a token appended to its url before it plays.
 */
public class Channels {
    private String name;
    private String url;
    private boolean is_own_channel;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean is_own_channel() {
        return is_own_channel;
    }
}
