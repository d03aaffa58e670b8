package com.renrato.vlcinternal.ads;

/**
 * The exit popup's two buttons.
 */
public interface DialogclickListener {
    void onExitClick(boolean isClicked);

    void onShareClick(boolean isClicked);
}
