package com.renrato.vlcinternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ijkplayer.manger.IJKVideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import coms.ijk.sports.R;

public class OwnSubActivityTest extends AppTest {

    @Test
    public void tapPlaysTheChannelWithTheTokensTail() throws Exception {
        load(DOCUMENT);
        OwnSubActivity own = Robolectric.buildActivity(OwnSubActivity.class).setup().get();
        RecyclerView grid = own.findViewById(R.id.recylierView);
        waitFor(() -> grid.getChildCount() == 2);
        assertNotNull(find(grid, "Sub One"));
        assertNotNull(find(grid, "Sub Two"));
        String[] urls = {"http://sub/1", "http://sub/2"};
        for (int i = 0; i < urls.length; i++) {
            tap(grid, i);
            Intent played = waitFor(() -> shadowOf(own).getNextStartedActivity());
            assertEquals(IJKVideoPlayerActivity.class.getName(), played.getComponent().getClassName());
            // The token's first 13 characters, the time, are left out.
            String cat = played.getStringExtra("cat");
            assertTrue(cat, cat.matches(urls[i] + "\\?token=[0-9a-f]+"));
        }
    }

    @Test
    public void tapPlaysNothingWhenTheBackendIsDown() throws Exception {
        load(DOCUMENT);
        // The backend stops before the activity is built, but the grid still shows both channels;
        // only the tap's request fails.
        backend.stop(0);
        OwnSubActivity own = Robolectric.buildActivity(OwnSubActivity.class).setup().get();
        RecyclerView grid = own.findViewById(R.id.recylierView);
        waitFor(() -> grid.getChildCount() == 2);
        tap(grid, 0);
        settle();
        assertNull(shadowOf(own).getNextStartedActivity());
        assertFalse(own.isFinishing());
    }
}
