package com.renrato.vlcinternal.models;

import java.util.ArrayList;

/**
 * One tab of own channels, all played with the named player.
 */
public class Own {
    private String title;
    private String player;
    private ArrayList<Channels> channel;

    public String getTitle() {
        return title;
    }

    public String getPlayer() {
        return player;
    }

    public ArrayList<Channels> getChannel() {
        return channel;
    }
}
