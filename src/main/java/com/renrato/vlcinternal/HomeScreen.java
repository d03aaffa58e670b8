/*
 * Builds the home screen: a banner ad, an interstitial, a navigation drawer and a tabbed
 * ViewPager, all fed from the Category and settings held by SessionManager. onCreate lists each
 * non-empty category as a drawer item and each enabled settings entry (Share, Facebook, Contact)
 * as a sticky item, then shows the first category. A drawer click matches the item's name against
 * titleCategory to rebuild the pager through setupViewPager, and against settingsEntries tags to
 * launch a view, share or send intent. The back button closes an open drawer and otherwise needs
 * two presses to leave.
 */
package com.renrato.vlcinternal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.renrato.vlcinternal.adapter.FragmentAdapter;
import com.renrato.vlcinternal.ads.NativeExitAdsPopup;
import com.renrato.vlcinternal.gcm.ServerUtilities;
import com.renrato.vlcinternal.models.Category;
import com.renrato.vlcinternal.models.Extreme;
import com.renrato.vlcinternal.models.FacebookDto;
import com.renrato.vlcinternal.models.Own;
import com.renrato.vlcinternal.models.SessionManager;
import com.renrato.vlcinternal.models.WebviewDto;
import com.renrato.vlcinternal.models.Youtube;
import com.renrato.vlcinternal.utils.AdHelper;

import coms.ijk.sports.R;

import java.util.ArrayList;
import java.util.List;

public class HomeScreen extends AppCompatActivity {

    private ViewPager mViewPager;
    /**
     * Holds -1 for no match; the drawer click uses it first as an index into titleCategory and
     * then as an index into settingsEntries.
     */
    int selectedIndex = 0;
    int totalItemCount = 0;
    /**
     * Labels of non-empty categories in a fixed order; an index here is what setupViewPager takes,
     * and drawer item names are matched against these strings.
     */
    ArrayList<String> titleCategory = new ArrayList<>();
    /**
     * Enabled settings entries in Share, Facebook, Contact order; their tags are both the sticky
     * drawer labels and the keys matched on click.
     */
    ArrayList<FacebookDto> settingsEntries = new ArrayList<>();

    private TabLayout mTabLayout;
    private AdView adView;
    /**
     * These four labels are shown in the drawer and also compared in setupViewPager to pick the
     * content, so each must stay distinct.
     */
    private String WEBCATEGORY = "Main Channels";
    private String OWNCATEGORY = "Pakistan Channels";
    private String EXTREMECATEGORY = "More";
    private String YOUTUBECATEGORY = "Youtube";
    /**
     * Counts back presses while the drawer is closed; nothing resets it, so after the first toast
     * any later back press leaves the activity.
     */
    private int backpressed = 0;
    Category category;
    SharedPreferences preferences;
    private Drawer result;
    private ArrayList<Category> mCategories;
    NativeExitAdsPopup nativeAdsPopupOuter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nativeAdsPopupOuter = new NativeExitAdsPopup();
        nativeAdsPopupOuter.initView(this);
        nativeAdsPopupOuter.enableExit(true);
        // The layout has to be set before handleAdmobBannerAds, which looks up layoutAdmobAds in
        // it.
        setContentView(R.layout.activity_home);
        handleAdmobBannerAds();
        // Preferences file named after the app name; the GCM registration task keeps its isGCMREG
        // flag here.
        preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AdHelper.showInterstitialAd(this);


        // The session must already hold a Category; a null one throws on the next line.
        category = SessionManager.getInstance().getCategory();

        // The order of these checks fixes each label's index: with no webview entries but some own
        // entries, Pakistan Channels becomes index 0.
        if (category.getWebview() != null && category.getWebview().size() > 0) {
            titleCategory.add(WEBCATEGORY);
        }
        if (category.getOwn() != null && category.getOwn().size() > 0) {
            titleCategory.add(OWNCATEGORY);
        }

        if (category.getExtreme() != null && category.getExtreme().size() > 0) {
            titleCategory.add(EXTREMECATEGORY);
        }
        if (category.getYoutube() != null && category.getYoutube().size() > 0) {
            titleCategory.add(YOUTUBECATEGORY);
        }

        // Sized to the final label count, so every slot is filled by the loop below.
        IDrawerItem[] iDrawerItems = new IDrawerItem[titleCategory.size()];
        ArrayList<Integer> resources = new ArrayList<>();

        // settingsEntries and resources grow together, so index i in one matches index i in the
        // other. Keep each pair of adds together.
        FacebookDto shareApp = SessionManager.getInstance().getSettingsDto().getShare();
        // An entry appears only when present and its status is true; setTag gives the label used
        // as drawer name and as click key.
        if (shareApp != null && shareApp.isStatus()) {
            shareApp.setTag("Share");
            settingsEntries.add(shareApp);
            resources.add(R.drawable.ico_share);
        }
        FacebookDto facebook = SessionManager.getInstance().getSettingsDto().getFacebook();
        if (facebook != null && facebook.isStatus()) {
            facebook.setTag("Facebook");
            settingsEntries.add(facebook);
            resources.add(R.drawable.fb_ico);

        }
        FacebookDto contact = SessionManager.getInstance().getSettingsDto().getContact();

        if (contact != null && contact.isStatus()) {
            contact.setTag("Contact");
            settingsEntries.add(contact);
            resources.add(R.drawable.contact_ico);

        }
        // Sized only after all three checks, to the number of enabled entries.
        IDrawerItem[] iDrawerSticky = new IDrawerItem[ settingsEntries.size()];
        int i = 0;
        for (i = 0; i < titleCategory.size(); i++) {

            String txt = titleCategory.get(i);
            iDrawerItems[i] = new PrimaryDrawerItem().withName(txt);

        }


        for (i = 0; i < settingsEntries.size(); i++) {
            String txt = settingsEntries.get(i).getTag();
            iDrawerSticky[i] = new SecondaryDrawerItem().withName(txt).withIcon(resources.get(i)).withBadge("");

        }


        // Category items go in the scrolling list and settings entries in the sticky area; the
        // toolbar gets the drawer toggle.
        result = new DrawerBuilder().withActivity(this).withHeader(R.layout.header).addDrawerItems(iDrawerItems)
                .addStickyDrawerItems(iDrawerSticky)
                .withToolbar(toolbar).withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Only items with a name are handled; others fall through to return false.
                        if (drawerItem instanceof Nameable) {

                            String tilte = ((Nameable) drawerItem).getName().getText(HomeScreen.this);

                            Log.e("dev:", tilte);
                            int i = 0;
                            // A match sets the index and stops; each mismatch sets -1, so the loop
                            // ends at -1 when no label matches. For labels Main Channels and More,
                            // clicking More gives -1 at i=0, then 1 at i=1.
                            for (i = 0; i < titleCategory.size(); i++) {

                                if (tilte.equals(titleCategory.get(i))) {
                                    selectedIndex = i;
                                    break;
                                } else {
                                    selectedIndex = -1;
                                }
                            }
                            // Only category items rebuild the pager; settings items leave it as
                            // is.
                            if (selectedIndex != -1) {
                                setupViewPager(selectedIndex);
                            }

                            // selectedIndex is reused here as an index into settingsEntries.
                            // setupViewPager has already consumed the category index.
                            for (i = 0; i < settingsEntries.size(); i++) {

                                if (tilte.equals(settingsEntries.get(i).getTag())) {
                                    selectedIndex = i;
                                    break;
                                } else {
                                    selectedIndex = -1;
                                }
                            }

                            // Facebook opens the entry's data as a URI with ACTION_VIEW; any
                            // exception, such as no app to handle it, is swallowed and the click
                            // does nothing.
                            if (tilte.equals("Facebook") && selectedIndex != -1) {
                                try {
                                    String url = settingsEntries.get(selectedIndex).getData();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);

                                } catch (Exception e) {
                                }

                            }
                            if (tilte.equals("Share") && selectedIndex != -1) {
                                try {
                                    // The shared text comes from getShare_app on the settings, not
                                    // from the Share entry's own data.
                                    String shareBody = SessionManager.getInstance().getSettingsDto().getShare_app().getData();
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
                                } catch (Exception e) {
                                }

                            }
                            // Contact sends the entry's data as plain text through a chooser.
                            if (tilte.equals("Contact")&&selectedIndex != -1) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                intent.putExtra(Intent.EXTRA_TEXT, settingsEntries.get(selectedIndex).getData());
                                startActivity(Intent.createChooser(intent, "Share Application using.."));
                            }


                        }
                        // Returning false lets the drawer run its default handling after the
                        // click.
                        return false;
                    }
                })

                .build();

        mViewPager = findViewById(R.id.viewpager);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Shows the first category at start; titleCategory must be non-empty or get(0) throws
        // IndexOutOfBoundsException.
        setupViewPager(0);

    }

    @Override
    public void onBackPressed() {
        // A press that only closes the drawer is not counted toward leaving.
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            if (backpressed < 1) {
                Toast.makeText(HomeScreen.this, "Press again", Toast.LENGTH_LONG).show();
                backpressed++;
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The context must be an Activity, since it is cast to start the chooser for a result with
     * request code 1; the shared text is the rate_app_url string.
     */
    public static void onShareAppClick(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.rate_app_url));
        ((Activity) context).startActivityForResult(Intent.createChooser(intent, "Share Application using.."), 1);
    }

    /**
     * Rebuilds the pager for the category label at position: it collects fragments and titles from
     * the matching list, then sets a new FragmentAdapter and links the tabs to it. Each call
     * replaces the previous adapter.
     */
    private void setupViewPager(int position) {
        // The views are looked up on every call rather than kept from onCreate.
        mTabLayout = findViewById(R.id.tabs);
        mViewPager = findViewById(R.id.viewpager);

        ArrayList<String> title = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();


        // The labels are distinct, so at most one of the four blocks below runs for a given
        // position.
        if (titleCategory.get(position).equals(EXTREMECATEGORY)) {
            ArrayList<Extreme> extreme = category.getExtreme();
            title.clear();
            {

                for (int i = 0; i < extreme.size(); i++) {
                    // Each Extreme entry becomes an XtremeFragment with its own player setting.
                    fragments.add(XtremeFragment.newInstance(category.getExtreme().get(i), category.getExtreme().get(i).getPlayer()));
                    title.add(category.getExtreme().get(i).getTitle());
                }
            }
        }


        if (titleCategory.get(position).equals(OWNCATEGORY)) {
            ArrayList<Own> own = category.getOwn();
            title.clear();
            {

                for (int i = 0; i < own.size(); i++) {
                    // Each Own entry's channel list becomes a GridFragment, with i as its position
                    // and the entry's player string.
                    fragments.add(GridFragment.newInstance(category.getOwn().get(i).getChannel(), i, category.getOwn().get(i).getPlayer()));
                    title.add(category.getOwn().get(i).getTitle());
                }
            }
        }
        if (titleCategory.get(position).equals(WEBCATEGORY)) {
            ArrayList<WebviewDto> webviews = category.getWebview();
            title.clear();
            {

                for (int i = 0; i < webviews.size(); i++) {
                    mTabLayout.addTab(mTabLayout.newTab().setText("Title" + i));
                    // Webview fragments receive the category index position, not the entry index
                    // i.
                    fragments.add(WebViewFragment.newInstance(position, category.getWebview().get(i)));
                    title.add(category.getWebview().get(i).getTitle());
                }
            }
        }

        if (titleCategory.get(position).equals(YOUTUBECATEGORY)) {
            ArrayList<Youtube> youtube = category.getYoutube();
            title.clear();
            {

                for (int i = 0; i < youtube.size(); i++) {
                    mTabLayout.addTab(mTabLayout.newTab().setText("Title" + i));
                    title.add(category.getYoutube().get(i).getTitle());
                }
            }
        }


        FragmentAdapter adapter = new
                FragmentAdapter(getSupportFragmentManager(), fragments, title);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager makes the tab strip follow the new adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * Reads the stored GCM registration id; an empty id starts registration, while an existing id
     * not yet registered on the server is sent there by a background task.
     */
    private void installGCM() {

        final String regId = GCMRegistrar.getRegistrationId(this);
        Log.e("Reg::", regId);
        if (regId.equals("")) {
            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
        } else {

            if (!GCMRegistrar.isRegisteredOnServer(this)) {
                final Context context = this;
                AsyncTask<Void, Void, Void> mRegisterTask = new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        // The isGCMREG flag skips the server call once an earlier run has set it.
                        if (!preferences.getBoolean("isGCMREG", false)) {
                            ServerUtilities.register(context, regId);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // Runs on the main thread after the background work and sets the flag
                        // whether or not register was called.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("isGCMREG", true);
                        editor.commit();
                    }
                };
                mRegisterTask.execute(null, null, null);

            }
        }
    }


    /**
     * Creates a smart banner with the admob_banner_id unit, adds it to layoutAdmobAds and starts
     * loading it.
     */
    private void handleAdmobBannerAds() {

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        final LinearLayout layoutTop = findViewById(R.id.layoutAdmobAds);

        layoutTop.addView(adView);
        AdRequest adRequests = new AdRequest.Builder().build();
        adView.loadAd(adRequests);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();


            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the banner is removed, leaving the ad container empty.
                layoutTop.removeAllViews();
                super.onAdFailedToLoad(errorCode);
            }
        });
    }


    /**
     * Shows the text in the ad_dialog layout in a dialog that back cannot dismiss; its only
     * button, labelled Cancel, closes it.
     */
    private void showCustomDialog(String text) {
        AlertDialog.Builder alert = new AlertDialog.Builder(HomeScreen.this);

        View view = getLayoutInflater().inflate(R.layout.ad_dialog, null);
        TextView textView = view.findViewById(R.id.textView1);
        textView.setText(text);
        alert.setView(view);
        alert.setCancelable(false);
        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        alert.show();
    }
}
