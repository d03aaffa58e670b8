/*
 * Drives the home screen opened from the document: its drawer entries, the tabs each category
 * shows, the intents sent by Facebook, Share and Contact, the back-button sequence, the banner and
 * the exit popup. Drawer entries are chosen by clicking their text. Document variants are made by
 * string replacement on DOCUMENT before launch. One test builds the splash activity with no
 * document loaded and expects only a toast.
 */
package com.renrato.vlcinternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.materialdrawer.Drawer;
import com.renrato.vlcinternal.ads.DialogclickListener;
import com.renrato.vlcinternal.ads.NativeExitAdsPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import coms.ijk.sports.R;

public class HomeScreenTest extends AppTest {

    /**
     * Checks that the tab strip holds exactly the given titles in order; called with no titles, it
     * checks that there are no tabs.
     */
    private static void assertTabs(HomeScreen home, String... titles) {
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
    }

    @Test
    public void launcherOpensHomeWithItsDrawerAndTabs() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        View window = home.getWindow().getDecorView();
        for (String name : new String[]{"Main Channels", "Pakistan Channels", "More", "Share", "Facebook"}) {
            assertNotNull(name, find(window, name));
        }
        // Contact stays hidden while the document's contact status is false; the settings test
        // flips that status to true to make it appear.
        assertNull(find(window, "Contact"));
        assertTabs(home, "Page One", "Page Two");
        // Choosing another category replaces the whole tab set, and choosing Main Channels again
        // brings back its two tabs.
        click(window, "More");
        assertTabs(home, "M3U List", "XSPF List", "PLS List");
        click(window, "Main Channels");
        assertTabs(home, "Page One", "Page Two");
    }

    @Test
    public void launcherToastsWhenTheBackendIsDown() throws Exception {
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // With nothing loaded first, the splash shows this toast and starts no activity, so the
        // home screen never opens.
        assertEquals("Could not load the channels", waitFor(ShadowToast::getTextOfLatestToast));
        assertNull(splash.getNextStartedActivity());
    }

    @Test
    public void settingsEntriesOpenAndSendTheirData() throws Exception {
        HomeScreen home = launch(DOCUMENT.replace("'contact':{'status':false", "'contact':{'status':true"));
        View window = home.getWindow().getDecorView();
        click(window, "Facebook");
        Intent facebook = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://facebook.example/page", facebook.getDataString());
        click(window, "Share");
        // Share and Contact start a chooser, so their text sits on the intent wrapped in the
        // chooser's EXTRA_INTENT extra.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Get the app", share.getStringExtra(Intent.EXTRA_TEXT));
        click(window, "Contact");
        Intent contact = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mail me", contact.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesTheDrawerThenWarnsThenLeaves() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        // The drawer is read from the private field result through reflection, then opened without
        // animation.
        Drawer drawer = ReflectionHelpers.getField(home, "result");
        drawer.getDrawerLayout().openDrawer(drawer.getSlider(), false);
        assertTrue(drawer.isDrawerOpen());
        // A press while the drawer is open only closes it and shows no toast.
        home.onBackPressed();
        // The host draws nothing, so the closing slide is run by hand.
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.getDrawerLayout().computeScroll();
        }
        assertFalse(drawer.isDrawerOpen());
        assertNull(ShadowToast.getTextOfLatestToast());
        // With the drawer closed, the first press only warns and leaves the activity running; the
        // next press finishes it.
        home.onBackPressed();
        assertEquals("Press again", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerIsRemovedAfterNoFill() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.layoutAdmobAds)).getChildCount());
    }

    @Test
    public void youtubeShowsNoTabs() throws Exception {
        // Adding a youtube list to the category object adds a Youtube drawer entry; choosing it
        // leaves no tabs and does not close the activity.
        HomeScreen home = launch(DOCUMENT.replace("'category':{", "'category':{'youtube':[{'title':'Clip'}],"));
        click(home.getWindow().getDecorView(), "Youtube");
        assertTabs(home);
        assertFalse(home.isFinishing());
    }

    @Test
    public void shareAppStartsAChooserForRequestOne() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        // onShareAppClick is static and takes the activity; it starts a chooser for a result with
        // request code 1, and the shared text is the rate_app_url string.
        HomeScreen.onShareAppClick(home);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        Intent share = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.rate_app_url), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitPopupClosesAndCallsItsListener() throws Exception {
        HomeScreen home = launch(DOCUMENT);
        final StringBuilder heard = new StringBuilder();
        DialogclickListener listener = new DialogclickListener() {
            @Override
            public void onExitClick(boolean isClicked) {
                heard.append("exit ");
            }

            @Override
            public void onShareClick(boolean isClicked) {
                heard.append("share");
            }
        };
        // The same popup is shown twice with one listener; pressing Exit and then Share each
        // closes its dialog and calls the matching callback, so the calls add up to 'exit share'.
        home.nativeAdsPopupOuter.initView(home, listener);
        for (String button : new String[]{"Exit", "Share"}) {
            home.nativeAdsPopupOuter.showAds();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            click(dialog.getWindow().getDecorView(), button);
            assertFalse(dialog.isShowing());
        }
        assertEquals("exit share", heard.toString());

        // A fresh popup given only the listener must also show its dialog; the main looper runs
        // for one second first, so the show may be posted rather than immediate.
        NativeExitAdsPopup listenerOnly = new NativeExitAdsPopup();
        listenerOnly.initView(home, listener);
        listenerOnly.showAds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
