package com.renrato.vlcinternal.ads;

/**
 * The MX popup's buttons.
 */
public interface DialogMxclickListener {
    void onMxPlay(boolean isClicked);

    void onCloseClick(boolean isCloed);
}
