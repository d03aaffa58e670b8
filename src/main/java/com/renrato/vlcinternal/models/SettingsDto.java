/*
 * Gson fills these four entries from the settings object by key name, so each field name must
 * match its key. A missing key leaves null.
 */
package com.renrato.vlcinternal.models;

public class SettingsDto {
    private FacebookDto share;
    private FacebookDto facebook;
    private FacebookDto contact;
    private FacebookDto share_app;

    public FacebookDto getShare() {
        return share;
    }

    public FacebookDto getFacebook() {
        return facebook;
    }

    public FacebookDto getContact() {
        return contact;
    }

    public FacebookDto getShare_app() {
        return share_app;
    }
}
