/*
 * Checks that each Main Channels tab is a web view loading its own page under base() with
 * JavaScript on, both at launch and after switching to More and back. After recreate(), the
 * restored first fragment's web view loads the first page again.
 */
package com.renrato.vlcinternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.renrato.vlcinternal.adapter.FragmentAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import coms.ijk.sports.R;

public class WebViewFragmentTest extends AppTest {

    private static void assertPagesLoadTheirUrls(HomeScreen home) {
        // The pages are reached through the view pager's FragmentAdapter, where
        // getItem(i).getView() is the web view of tab i.
        FragmentAdapter pages = (FragmentAdapter) ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter();
        String[] urls = {base() + "one.html", base() + "two.html"};
        for (int i = 0; i < urls.length; i++) {
            WebView page = (WebView) pages.getItem(i).getView();
            assertEquals(urls[i], shadowOf(page).getLastLoadedUrl());
            assertTrue(page.getSettings().getJavaScriptEnabled());
        }
    }

    @Test
    public void eachTabLoadsItsOwnPage() throws Exception {
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class, load(DOCUMENT)).setup();
        HomeScreen home = controller.get();
        assertPagesLoadTheirUrls(home);
        click(home.getWindow().getDecorView(), "More");
        click(home.getWindow().getDecorView(), "Main Channels");
        assertPagesLoadTheirUrls(home);
        WebView restored = (WebView) controller.recreate().get().getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(base() + "one.html", shadowOf(restored).getLastLoadedUrl());
    }
}
