package com.renrato.vlcinternal.models;

/**
 * A settings entry: shown when status is true; data is its URL or text. The tag is set by the
 * app, not read from the backend.
 */
public class FacebookDto {
    private boolean status;
    private String data;
    private String tag;

    public boolean isStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
