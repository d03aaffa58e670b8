package com.renrato.vlcinternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ijkplayer.manger.IJKVideoPlayerActivity;
import com.libv.video.VLCVideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class XtremeFragmentTest extends AppTest {
    /**
     * There are three entries; the second's group-title holds a comma, so its title is the text
     * after the last comma, 'Second'.
     */
    static final String M3U = "#EXTM3U\n#EXTINF:-1,First\nhttp://x/1\n#EXTINF:-1 group-title=\"a,b\",Second\nhttp://x/2\n"
            + "#EXTINF:-1,Third\nhttp://x/3\n";
    static final String XSPF = "<?xml version=\"1.0\"?><playlist version=\"1\" xmlns=\"http://xspf.org/ns/0/\"><title>All</title>"
            + "<trackList><track><title>One</title><location>http://y/1</location></track>"
            + "<track><location>http://y/2</location></track></trackList></playlist>";

    @Test
    public void playlistsListTheirEntriesAndPlayTheTappedOne() throws Exception {
        serve("list.m3u", M3U);
        serve("list.xspf", XSPF);
        // PLS is not a parsed format, so this list yields no entries; the activity must not finish
        // because of that.
        serve("list.pls", "[playlist]\nFile1=http://z/1\n");
        HomeScreen home = launch(DOCUMENT);
        click(home.getWindow().getDecorView(), "More");

        RecyclerView m3u = grid(home, 0);
        assertEquals(3, m3u.getChildCount());
        assertNotNull(find(m3u, "Second"));
        tap(m3u, 1);
        Intent played = shadowOf(home).getNextStartedActivity();
        assertEquals(IJKVideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("http://x/2", played.getStringExtra("cat"));

        RecyclerView xspf = grid(home, 1);
        assertNotNull(find(xspf, "One"));
        assertNotNull(find(xspf, "http://y/2"));
        tap(xspf, 1);
        played = shadowOf(home).getNextStartedActivity();
        assertEquals(VLCVideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("http://y/2", played.getDataString());

        assertEquals(0, grid(home, 2).getAdapter().getItemCount());
        assertFalse(home.isFinishing());
    }

    @Test
    public void playlistRestoredAfterRecreationLoadsAgain() throws Exception {
        serve("list.m3u", M3U);
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class, load(DOCUMENT)).setup();
        click(controller.get().getWindow().getDecorView(), "More");
        grid(controller.get(), 0);
        HomeScreen home = controller.recreate().get();
        RecyclerView grid = (RecyclerView) home.getSupportFragmentManager().getFragments().get(0).getView();
        // After recreation the playlist is read again, and the adapter must hold all three M3U
        // entries.
        settle();
        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
