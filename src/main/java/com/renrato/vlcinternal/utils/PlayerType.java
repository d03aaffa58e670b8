/*
 * The players a stream can open in; IJK is the default.
 */
package com.renrato.vlcinternal.utils;

public enum PlayerType {
    IJK, VLC, MX
}
