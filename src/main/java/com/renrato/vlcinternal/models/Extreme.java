package com.renrato.vlcinternal.models;

import java.io.Serializable;

/**
 * One tab whose url is a playlist file.
 */
public class Extreme implements Serializable {
    private String title;
    private String url;
    private String player;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPlayer() {
        return player;
    }
}
