package com.renrato.vlcinternal.models;

import java.io.Serializable;

/**
 * A channel that is not own needs a token appended to its url before it plays.
 */
public class Channels implements Serializable {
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
