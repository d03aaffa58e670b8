/*
 * Lets Robolectric tests serve a document from a temporary folder on base_url's port, run the
 * launcher until it opens HomeScreen, and drive that screen. Tests call load or launch first, then
 * grid, tap and click, with settle where background tasks must finish. The server that load starts
 * is stopped after every test.
 */
package com.renrato.vlcinternal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import backend.Backend;
import com.renrato.vlcinternal.adapter.FragmentAdapter;
import coms.ijk.sports.R;

/**
 * Runs the app against the backend stand-in, started on base_url's port with a folder of files.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Two pages, two own tabs, three playlists, two channels; share and facebook on, contact off.
     * BASE/ stands for base_url.
     */
    static final String DOCUMENT = "{'settings':{'share':{'status':true,'data':'s'},"
            + "'facebook':{'status':true,'data':'https://facebook.example/page'},"
            + "'contact':{'status':false,'data':'mail me'},'share_app':{'status':true,'data':'Get the app'}},"
            + "'category':{'webview':[{'title':'Page One','url':'BASE/one.html'},{'title':'Page Two','url':'BASE/two.html'}],"
            + "'own':[{'title':'Sport','player':'vlc','channel':[{'name':'Own A','url':'http://tv/a','is_own_channel':true},"
            + "{'name':'Own B','url':'http://tv/b','is_own_channel':true},{'name':'Paid C','url':'http://tv/c','is_own_channel':false}]},"
            + "{'title':'Mx Tab','player':'mx','channel':[{'name':'Own M','url':'http://tv/m','is_own_channel':true}]}],"
            + "'extreme':[{'title':'M3U List','url':'BASE/list.m3u','player':'ijk'},"
            + "{'title':'XSPF List','url':'BASE/list.xspf','player':'vlc'},{'title':'PLS List','url':'BASE/list.pls','player':'vlc'}]},"
            + "'channels':[{'name':'Sub One','url':'http://sub/1'},{'name':'Sub Two','url':'http://sub/2'}]}";

    /**
     * A fresh folder for each test, removed afterwards, holds the served files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Null until load runs.
     */
    HttpServer backend;

    void serve(String name, String text) throws IOException {
        Files.write(new File(folder.getRoot(), name).toPath(), text.getBytes("UTF-8"));
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            // Stopping at once frees base_url's port, which the next test binds again.
            backend.stop(0);
        }
    }

    static String base() {
        return RuntimeEnvironment.getApplication().getString(R.string.base_url);
    }

    /** Serves the document (' for ") and starts the launcher; returns what it opens. */
    Intent load(String document) throws Exception {
        // For example, 'url':'BASE/one.html' becomes "url":"<base_url>one.html". An apostrophe
        // inside a value would also become a double quote.
        serve("data.json", document.replace('\'', '"').replace("BASE/", base()));
        // Uri.getPort gives -1 when base_url names no port, so base_url must carry one.
        backend = Backend.start(Uri.parse(base()).getPort(), folder.getRoot());
        // setup runs the launcher through onCreate, which starts its download.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Null until onPostExecute starts an activity. After a failed load the launcher only shows
        // a Toast, so this times out.
        return waitFor(() -> shadowOf(splash).getNextStartedActivity());
    }

    HomeScreen launch(String document) throws Exception {
        return Robolectric.buildActivity(HomeScreen.class, load(document)).setup().get();
    }

    /** Runs the main looper until the value is there (not null, not false). */
    static <T> T waitFor(Callable<T> value) throws Exception {
        // Polls every 10 ms for up to 10 seconds, idling the main looper each time so that posted
        // results can run.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            // A Boolean counts only when it is true, so a condition lambda can be waited on
            // directly.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
        }
        fail("timed out");
        return null;
    }

    /** Waits until no background task is left and the main looper has run their results. */
    static void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // No running and no queued task means every download has finished its background part.
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        // One more idle runs the onPostExecute that the last task posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The grid of the pager's tab, once its adapter is set and every cell laid out. */
    static RecyclerView grid(HomeScreen home, int tab) throws Exception {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Selecting the tab makes the pager create that fragment's view.
        pager.setCurrentItem(tab);
        // The tab's fragment must have a RecyclerView as its root view, or this cast throws.
        RecyclerView grid = (RecyclerView) ((FragmentAdapter) pager.getAdapter()).getItem(tab).getView();
        // Waits for an adapter that a background load may set late, and for one child per item, so
        // every cell must fit on screen or this times out.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount());
        return grid;
    }

    static void tap(RecyclerView grid, int position) {
        View cell = grid.getLayoutManager().findViewByPosition(position);
        // The cell's centre in the grid's own coordinates, which dispatchTouchEvent on the grid
        // expects.
        float x = cell.getX() + cell.getWidth() / 2f;
        float y = cell.getY() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up 10 ms after the down is a tap, well under the long-press timeout, so
        // RecyclerItemClickListener reports onItemClick rather than onLongItemClick.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view that shows the text, or the nearest of its parents that takes clicks. */
    static void click(View root, String text) {
        View view = find(root, text);
        // The text must be shown under root, and some ancestor must have a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
