package com.renrato.vlcinternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.libv.video.VLCVideoPlayerActivity;
import com.renrato.vlcinternal.utils.Apputils;
import com.renrato.vlcinternal.utils.PlayerType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class GridFragmentTest extends AppTest {

    @Test
    public void ownChannelsPlayTheirUrls() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        click(home.getWindow().getDecorView(), "Pakistan Channels");
        RecyclerView grid = grid(home, 0);
        for (String name : new String[]{"Own A", "Own B", "Paid C"}) {
            assertNotNull(name, find(grid, name));
        }
        String[] urls = {"http://tv/a", "http://tv/b"};
        for (int i = 0; i < urls.length; i++) {
            tap(grid, i);
            // The intent is read with no wait, because an own channel starts its player during the
            // tap itself.
            Intent played = shadowOf(home).getNextStartedActivity();
            assertEquals(VLCVideoPlayerActivity.class.getName(), played.getComponent().getClassName());
            assertEquals(urls[i], played.getDataString());
        }
    }

    @Test
    public void otherChannelPlaysWithTheBackendsToken() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        click(home.getWindow().getDecorView(), "Pakistan Channels");
        tap(grid(home, 0), 2);
        Intent played = waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(VLCVideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertTrue(played.getDataString(), played.getDataString().matches("http://tv/c\\?token=[0-9a-f]+"));
    }

    @Test
    public void otherChannelPlaysNothingWhenTheBackendIsDown() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        click(home.getWindow().getDecorView(), "Pakistan Channels");
        RecyclerView grid = grid(home, 0);
        // The backend stops only after the grid is on screen, so the tap is the first step that
        // meets no server; nothing may start, and the activity must stay open.
        backend.stop(0);
        tap(grid, 2);
        settle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void gridRestoredAfterRecreationStillPlays() throws Exception {
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class, load(DOCUMENT)).setup();
        click(controller.get().getWindow().getDecorView(), "Pakistan Channels");
        grid(controller.get(), 0);
        HomeScreen home = controller.recreate().get();
        RecyclerView grid = (RecyclerView) home.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> grid.getChildCount() == 3);
        tap(grid, 1);
        assertEquals("http://tv/b", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void mxChannelAsksFirstThenHandsItToMx() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        click(home.getWindow().getDecorView(), "Pakistan Channels");
        tap(grid(home, 1), 0);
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
        // Any name other than VLC or MX, in any letter case, falls back to IJK, and so does null.
        assertEquals(PlayerType.IJK, Apputils.getplayer("exo"));
        assertEquals(PlayerType.IJK, Apputils.getplayer(null));
    }
}
