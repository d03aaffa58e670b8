package com.renrato.vlcinternal.xtremeparser.exception;

/**
 * A playlist in a format that no parser reads.
 */
public class JPlaylistParserException extends Exception {

    public JPlaylistParserException(String message) {
        super(message);
    }
}
