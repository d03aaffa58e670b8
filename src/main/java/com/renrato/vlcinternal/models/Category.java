package com.renrato.vlcinternal.models;

import java.util.ArrayList;

/**
 * The backend's categories. A list that the document leaves out stays null.
 */
public class Category {
    private ArrayList<WebviewDto> webview;
    private ArrayList<Own> own;
    private ArrayList<Extreme> extreme;
    private ArrayList<Youtube> youtube;

    public ArrayList<WebviewDto> getWebview() {
        return webview;
    }

    public ArrayList<Own> getOwn() {
        return own;
    }

    public ArrayList<Extreme> getExtreme() {
        return extreme;
    }

    public ArrayList<Youtube> getYoutube() {
        return youtube;
    }
}
