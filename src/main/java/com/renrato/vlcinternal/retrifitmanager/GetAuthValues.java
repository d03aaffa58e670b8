package com.renrato.vlcinternal.retrifitmanager;

import android.app.Activity;

import com.renrato.vlcinternal.models.AuthDto;

/**
 * As GetEboundAuthValues, from the backend's auth address, whose token is 13 characters of time in
 * milliseconds followed by the part that the stream address takes.
 */
public class GetAuthValues extends GetEboundAuthValues {

    public GetAuthValues(Activity activity, TokenListerner listener, AuthDto authDto) {
        super(activity, listener, authDto, "auth");
    }
}
