// Stand-in for the IJK player, another program: it shows the address given in the extra "cat".
package com.ijkplayer.manger;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class IJKVideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView address = new TextView(this);
        address.setText(getIntent().getStringExtra("cat"));
        setContentView(address);
    }
}
