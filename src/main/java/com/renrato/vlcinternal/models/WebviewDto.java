/*
 * One entry of the category's webview list, filled by Gson by key.
 */
package com.renrato.vlcinternal.models;

public class WebviewDto {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
