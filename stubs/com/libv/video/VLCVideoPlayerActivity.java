// Stand-in for the VLC player, another program: it shows the address given as its data.
package com.libv.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public class VLCVideoPlayerActivity extends Activity {

    public static void start(Context context, Uri uri) {
        context.startActivity(new Intent(context, VLCVideoPlayerActivity.class).setData(uri));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView address = new TextView(this);
        address.setText(getIntent().getDataString());
        setContentView(address);
    }
}
