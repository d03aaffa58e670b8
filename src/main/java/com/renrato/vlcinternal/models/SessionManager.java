/*
 * One eagerly created instance holds three plain fields, which SplashActivity's background task
 * sets.
 */
package com.renrato.vlcinternal.models;

import java.util.ArrayList;

/**
 * Holds the backend document that the launcher loaded, for the screens that follow it.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private Category category;
    private SettingsDto settingsDto;
    /**
     * Each getter returns null until the launcher's load succeeds, or when the document lacked
     * that key. The values live only as long as the process, as nothing here saves them.
     */
    private ArrayList<Channels> channelsArrayList;

    public static SessionManager getInstance() {
        return instance;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public SettingsDto getSettingsDto() {
        return settingsDto;
    }

    public void setSettingsDto(SettingsDto settingsDto) {
        this.settingsDto = settingsDto;
    }

    public ArrayList<Channels> getChannelsArrayList() {
        return channelsArrayList;
    }

    public void setChannelsArrayList(ArrayList<Channels> channelsArrayList) {
        this.channelsArrayList = channelsArrayList;
    }
}
