/*
 * An entry of the category's youtube list; only its title is read.
 */
package com.renrato.vlcinternal.models;

public class Youtube {
    private String title;

    public String getTitle() {
        return title;
    }
}
