package com.renrato.vlcinternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.libv.video.VLCVideoPlayerActivity;
import com.renrato.vlcinternal.adapter.FragmentAdapter;
import com.renrato.vlcinternal.utils.Apputils;
import com.renrato.vlcinternal.utils.PlayerType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import coms.ijk.sports.R;

public class GridFragmentTest extends AppTest {

    /** The grid of the tab, once laid out; the first tab holds a "vlc" category, the second "mx". */
    static RecyclerView grid(HomeScreen home, String category, int tab) throws Exception {
        click(home.getWindow().getDecorView(), category);
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        RecyclerView grid = (RecyclerView) ((FragmentAdapter) pager.getAdapter()).getItem(tab).getView();
        waitFor(() -> grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void ownChannelsPlayTheirUrls() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        RecyclerView grid = grid(home, "Pakistan Channels", 0);
        for (String name : new String[]{"Own A", "Own B", "Paid C"}) {
            assertNotNull(name, find(grid, name));
        }
        String[] urls = {"http://tv/a", "http://tv/b"};
        for (int i = 0; i < urls.length; i++) {
            tap(grid, i);
            Intent played = shadowOf(home).getNextStartedActivity();
            assertEquals(VLCVideoPlayerActivity.class.getName(), played.getComponent().getClassName());
            assertEquals(urls[i], played.getDataString());
        }
    }

    @Test
    public void otherChannelPlaysWithTheBackendsToken() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        tap(grid(home, "Pakistan Channels", 0), 2);
        Intent played = waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(VLCVideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertTrue(played.getDataString(), played.getDataString().matches("http://tv/c\\?token=[0-9a-f]+"));
    }

    @Test
    public void otherChannelPlaysNothingWhenTheBackendIsDown() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        RecyclerView grid = grid(home, "Pakistan Channels", 0);
        backend.stop(0);
        tap(grid, 2);
        settle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void mxChannelAsksFirstThenHandsItToMx() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        tap(grid(home, "Pakistan Channels", 1), 0);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        click(popup.getWindow().getDecorView(), "Play");
        assertFalse(popup.isShowing());
        Intent played = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        assertEquals("com.mxtech.videoplayer.ad", played.getPackage());
        assertEquals("http://tv/m", played.getDataString());
        assertEquals("video/*", played.getType());
    }

    @Test
    public void playerNamesMapInAnyCaseWithIjkAsDefault() {
        assertEquals(PlayerType.VLC, Apputils.getplayer("VLC"));
        assertEquals(PlayerType.MX, Apputils.getplayer("Mx"));
        assertEquals(PlayerType.IJK, Apputils.getplayer("ijk"));
        assertEquals(PlayerType.IJK, Apputils.getplayer("exo"));
        assertEquals(PlayerType.IJK, Apputils.getplayer(null));
    }
}
