/*
 * Hosts the main browsing screen: a category list in frame_categories and, outside TV, one of
 * three content fragments (home, front page or video list) swapped in main_fragment, plus a
 * sliding menu on phones. onCreate registers this activity as the app's category, video and
 * left-menu listener and starts ad SDKs according to util.ads. It then loads server config on a
 * background thread and only afterwards calls completeInit, whose setContentView leads
 * AndroidAnnotations to run initViews and build the fragments. Category and menu callbacks either
 * push a nested category list onto the back stack or start a video load; on TV they go to the
 * layout's grid fragment instead. Picking a video outside TV stores it in currVideo and
 * currVideoView, may show an AppLovin or Google interstitial first, and ends in startGotoDetail
 * once the ad closes, fails or is not ready.
 */
package com.peltalin.playercore.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.j256.ormlite.dao.Dao;
import com.peltalin.playercore.App;
import com.peltalin.playercore.R;
import com.peltalin.playercore.base.BaseActivity;
import com.peltalin.playercore.fragment.CategoryListFragment;
import com.peltalin.playercore.fragment.CategoryListFragment_;
import com.peltalin.playercore.fragment.FrontFragment;
import com.peltalin.playercore.fragment.FrontFragment_;
import com.peltalin.playercore.fragment.HomeFragment;
import com.peltalin.playercore.fragment.HomeFragment_;
import com.peltalin.playercore.fragment.VerticalGridFragment;
import com.peltalin.playercore.fragment.VideoListFragment;
import com.peltalin.playercore.fragment.VideoListFragment_;
import com.peltalin.playercore.helper.AmazonAdLogger;
import com.peltalin.playercore.helper.DatabaseHelper;
import com.peltalin.playercore.helper.LayoutHelper;
import com.peltalin.playercore.helper.Utils;
import com.peltalin.playercore.helper.VideoAdListener;
import com.peltalin.playercore.inteface.ILeftMenuManager;
import com.peltalin.playercore.inteface.VideoListFragmentListener;
import com.peltalin.playercore.manager.AppManager;
import com.peltalin.playercore.model.Category;
import com.peltalin.playercore.model.Video;
import com.peltalin.playercore.ui.SlidingMenuExt;

import io.fabric.sdk.android.Fabric;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.BooleanRes;
import org.androidannotations.ormlite.annotations.OrmLiteDao;

@EActivity
public class CategoryListActivity extends BaseActivity implements
        CategoryListFragment.CategoryListFragmentListener,
        VideoListFragmentListener, ILeftMenuManager,AppLovinAdLoadListener,AppLovinAdDisplayListener,VideoAdListener.IVideoAdListener {

    /**
     * Written by AmazonInterstitialAdListener: true after a load succeeds, false after a failure
     * or a dismissal.
     */
    public boolean amazonAdLoaded = false;
    /**
     * Set by the first BACK press and cleared by a handler two seconds later; onBackPressed exits
     * only while it is true.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * DAO for Category rows, injected through DatabaseHelper by the OrmLite annotation.
     */
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<Category, Long> catDao;

    /**
     * The category list currently in frame_categories; it is replaced each time changeCategories
     * pushes a new level or a back press pops one.
     */
    CategoryListFragment categoryFragment;
    /**
     * Read from a boolean resource of the same name, so its value can differ by device
     * configuration.
     */
    @BooleanRes
    boolean isTwoPane;
    @Bean
    LayoutHelper layoutHelper;
    @Bean
    Utils util;
    @Bean
    AppManager manager;
    @Bean
    App mApp;
    private AdLayout adView;
    /**
     * Created only on phones by initPhoneMenu, so it stays null on tablets and TV; the null checks
     * before each use depend on this.
     */
    SlidingMenuExt menu;
    VideoListFragment videoListTabletFragment;
    /**
     * Used only on TV, where the layout itself holds this grid fragment; on other devices the
     * three fragments below are built in initViews instead.
     */
    @FragmentById(resName = "video_list_fragment")
    VerticalGridFragment videoListTvFragment;
    FrontFragment videoFrontFragment;
    HomeFragment videoHomeFragment;
    /**
     * Records what main_fragment holds: 0 nothing yet, 1 home, 2 video list, 3 front page. The
     * show methods compare against it so the same fragment is never replaced with itself.
     */
    int mainFragment = 0;
    private InterstitialAd amazonAd;
    public com.google.android.gms.ads.InterstitialAd mInterstitialGoogleAd;
    @ViewById(resName = "mainLoading")
    RelativeLayout mainLoading;
    AppLovinInterstitialAdDialog adDialog;
    /**
     * currVideo and currVideoView hold the pending selection between OnVideoSelected and
     * startGotoDetail, which may run later from an ad callback.
     */
    Video currVideo;
    View currVideoView;
    AdView facebookBannerAds;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // Listener registration and config loading happen before super.onCreate, so they are in
        // place before the base class sets anything up.
        util.clearLikeWatchedVideo();
        mApp.CategoryListener = this;
        mApp.VideoListener = this;
        mApp.leftListener = this;
        try {
            util.LoadTmdbServerConfig();
        } catch (Exception ex) {
        }

        // Only the "amazon" setting prepares the Amazon and AppLovin SDKs here; the "facebook"
        // setting starts Chartboost instead.
        if(util.ads.equals("amazon"))
            loadAmazonAd();
        else if(util.ads.equals("facebook"))
            Chartboost.startWithAppId(this,"YOUR_CHARTBOOST_APP_ID","YOUR_CHARTBOOST_APP_SIGNATURE");

        setRequestedOrientation(layoutHelper.getOrientation());
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        // Server config is loaded off the UI thread; the screen is built once it is done
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // Any failure is swallowed and the task still returns true, so completeInit
                    // always runs, whether or not the server config loaded.
                    util.LoadServerConfig();
                } catch (Exception ex) {
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // onPostExecute runs on the UI thread, which setContentView inside completeInit
                // requires.
                manager.reloadUrlRest();
                completeInit();
            }
        }.execute();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The theme is set before setContentView so the inflated views pick it up. With
     * AndroidAnnotations, setContentView also triggers initViews, which builds the fragments.
     */
    public void completeInit() {
        if (!Utils.isTV(this)) {
            this.setTheme(R.style.AppTheme_Appcompat_NoActionBar);
        } else {
            this.setTheme(R.style.AppTheme_NoActionBar);
        }

        setContentView(layoutHelper.getListCategoryScreen());

        // initViews also asks for the home fragment. mainFragment makes whichever call runs second
        // do nothing.
        showHomeFragment();

        initPhoneMenu();

        if (!util.isTV()) {
            loadBannerAd();
        }

    }


    /**
     * Called from both completeInit and initViews. The null check means only one menu is ever
     * created, and only on phones.
     */
    public void initPhoneMenu() {
        if (menu == null && util.isPhone()) {
            menu = new SlidingMenuExt(this);
            menu.setFitsSystemWindows(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // On Lollipop and later the menu is pushed down by 25 dp to sit below the status
                // bar, because the menu fits system windows.
                menu.setPadding(menu.getPaddingLeft(), menu.getPaddingTop() + util.convertDpToPixel(25),
                        menu.getPaddingRight(), menu.getPaddingBottom());
            }
            menu.setMode(0);
            menu.setTouchModeAbove(1);
            menu.setShadowWidthRes(R.dimen.leftmenu_shadow_width);
            menu.setBehindOffsetRes(R.dimen.leftmenu_behind_width);
            menu.setFadeDegree(0.35f);
            // Unlike the other setup calls, the menu layout is set only after attaching the menu
            // to the activity.
            menu.attachToActivity(this, 1);

            menu.setMenu(R.layout.category_menu);

        }
    }

    /**
     * Runs on a background thread through AndroidAnnotations, so onCreate does not wait for ad SDK
     * setup.
     */
    @Background
    public void loadAmazonAd(){
        try {

            // Each SDK is set up in its own try block, so a failure with the Amazon key still lets
            // AppLovin initialize.
            AdRegistration.setAppKey(getString(R.string.amazon_app_key));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try{
            AppLovinSdk.initializeSdk(this);
        }catch(Exception ex){}

    }

    /**
     * Reads the platform's status_bar_height dimension by name and returns 0 when the system does
     * not define it.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void loadBannerAd() {

        // The banner view is looked up by a different id for each network, so the layout must
        // contain the view for the configured network.
        if (util.ads.equals("amazon")) {
            AdRegistration.enableLogging(true);

            adView = findViewById(R.id.ad_view);

            adView.setListener(new AmazonAdLogger());

            adView.loadAd();
        } else if (util.ads.equals("google")) {
            com.google.android.gms.ads.AdView mAdView = findViewById(R.id.adView);
            mAdView.loadAd(new AdRequest.Builder().build());
        }else if(util.ads.equals("facebook")){
        }
    }

    /**
     * The base method is not called, so no view or fragment state goes into the bundle. The
     * fragments are built again in initViews.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();

        if (categoryFragment == null)
            categoryFragment = (CategoryListFragment) this.getFragmentManager().findFragmentById(R.id.frame_categories);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Ad views are destroyed before super.onDestroy; facebookBannerAds is checked for null
        // because it may never have been created.
        try{
            if (adView != null) {
                adView.destroy();
            }
        }catch(Exception ex){}
        if(facebookBannerAds != null){
            facebookBannerAds.destroy();
        }
        super.onDestroy();
    }

    @AfterViews
    public void initViews() {
        // initPhoneMenu is also called later from completeInit; the menu null check makes the
        // second call do nothing.
        initPhoneMenu();

        categoryFragment = CategoryListFragment_.builder().build();
        categoryFragment.setCategoryListFragmentListener(this);
        // On TV only the grid fragment from the layout gets a listener; the phone and tablet
        // fragments below are not built at all.
        if (util.isTV()) {
            videoListTvFragment.setVideoListFragmentListener(this);
        } else {
            videoListTabletFragment = VideoListFragment_.builder().build();
            videoListTabletFragment.initBean(this);
            videoListTabletFragment.leftMenuManager = this;
            videoListTabletFragment.setVideoListFragmentListener(this);

            videoFrontFragment = FrontFragment_.builder().build();
            videoFrontFragment.initBean(this);
            videoFrontFragment.leftMenuManager = this;

            videoHomeFragment = HomeFragment_.builder().build();
            videoHomeFragment.initBean(this);
            // This is the first showHomeFragment call, so mainFragment becomes 1 here.
            showHomeFragment();
            videoHomeFragment.leftMenuManager = this;


        }
        // commitAllowingStateLoss lets the commit go through even when the activity state has
        // already been saved.
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.category_slide_in_left, R.animator.category_slide_out_right, R.animator.category_slide_in_right, R.animator.category_slide_out_left).replace(R.id.frame_categories, categoryFragment).commitAllowingStateLoss();

        // The second argument tells the fragment whether it is running on TV.
        categoryFragment.loadCategories(manager, util.isTV());

        initAd();
    }

    /**
     * Runs the one-argument load on a background thread, unlike the direct call in initViews.
     */
    @Background
    public void loadCategories() {
        categoryFragment.loadCategories(manager);
    }

    @UiThread
    public void changeCategories(final Category catItem) {

        // The front page is used only when it is enabled, the device is not a TV and the category
        // has children; everything else falls through to a nested list.
        if (util.isUseFrontPage && !util.isTV() && catItem.getChild().size() > 0) {
            if (menu != null && menu.isMenuShowing()) {
                menu.toggle(true);
            }

            showLoading();
            showPhoneFrontFragment();
            videoFrontFragment.reloadData(catItem);

            // hideLoading runs 1000 ms later, so the spinner stays up for about a second after the
            // reload starts.
            hideLoading();
        } else {
            // Push a new category list for the children onto the back stack
            CategoryListFragment cat = CategoryListFragment_.builder().build();
            cat.parent = catItem;
            cat.setCategoryListFragmentListener(this);
            // The back-stack entry is named from the category's name and id, e.g. "Movies_7" for a
            // category Movies with id 7.
            getFragmentManager().beginTransaction().setCustomAnimations(R.animator.category_slide_in_left, R.animator.category_slide_out_right, R.animator.category_slide_in_right, R.animator.category_slide_out_left).replace(R.id.frame_categories, cat).addToBackStack(catItem.getName() + "_" + catItem.getId()).commitAllowingStateLoss();
            categoryFragment = cat;
            // The new fragment is given the children directly; the false flag is passed through to
            // reloadCategories.
            categoryFragment.reloadCategories(catItem.getChild(), catItem, false);
        }
    }

    /**
     * A negative catId is sent as-is. Otherwise the id is taken from cat, not from catId, and with
     * a null cat the intent carries no category at all.
     */
    public void gotoVideoListPhone(int catId, Category cat) {
        Intent intent = new Intent(this, VideoListPhoneActivity_.class);
        if (catId < 0) {
            intent.putExtra("CatId", catId);
        } else {
            if (cat != null) {
                intent.putExtra("Cat", cat);
                intent.putExtra("CatId", cat.getId());
            }
        }

        startActivity(intent);
    }

    @Override
    public void onCategorySelected(Category cat, boolean forceLoadVideo) {
        // forceLoadVideo loads the category's own videos even when it has children.
        if (forceLoadVideo) {
            startLoadListVideo(cat.getId(), cat.getName());
        } else {
            if (cat.getChild() != null && cat.getChild().size() > 0) {
                changeCategories(cat);

                // On a tablet without the front page, and on TV, opening a parent category also
                // loads its videos next to the child list.
                if ((!util.isUseFrontPage && util.isTablet) || util.isTV()) {
                    startLoadListVideo(cat.getId(), cat.getName());
                }

            } else {
                startLoadListVideo(cat.getId(), cat.getName());
            }
        }

    }

    @Override
    public void onFavoredVideoSelected() {
        if (util.isTV()) {
            videoListTvFragment.startLoadLocalVideos(Video.TYPE_VIDEO_FAVORITE);
        } else {
            if (menu != null && menu.isMenuShowing()) {
                menu.toggle(true);
            }
            showPhoneListVideo();
            // -2 marks favourites as the selected category, and -3 in onWatchedVideoSelected marks
            // watched videos.
            mApp.SelectedCategoryId = -2;
            videoListTabletFragment.startLoadLocalVideos(Video.TYPE_VIDEO_FAVORITE);
        }
    }

    @Override
    public void onWatchedVideoSelected() {
        if (util.isTV()) {
            videoListTvFragment.startLoadLocalVideos(Video.TYPE_VIDEO_WATCHED);
        } else {
            if (menu != null && menu.isMenuShowing()) {
                menu.toggle(true);
            }
            showPhoneListVideo();
            mApp.SelectedCategoryId = -3;
            videoListTabletFragment.startLoadLocalVideos(Video.TYPE_VIDEO_WATCHED);
        }
    }

    @Override
    public void onHomeSelected() {
        if (menu != null && menu.isMenuShowing()) {
            menu.toggle(true);
        }

        showHomeFragment();
    }

    @Override
    public void onCustomCategorySelected(int catId, Category cat) {
        // On TV custom categories are ignored, because only the tablet fragment supports
        // startLoadCustomVideos.
        if (!util.isTV()) {
            if (menu != null && menu.isMenuShowing()) {
                menu.toggle(true);
            }

            showLoading();
            showPhoneListVideo();
            videoListTabletFragment.startLoadCustomVideos(catId, cat);
            hideLoading();
        }
    }

    public void startLoadListVideo(int catid, String title) {
        if (util.isTV()) {
            videoListTvFragment.startLoadVideos(catid, title);
        } else {
            if (menu != null && menu.isMenuShowing()) {
                menu.toggle(true);
            }

            showLoading();
            showPhoneListVideo();
            videoListTabletFragment.startLoadVideos(catid, title);
            hideLoading();
        }
    }


    @Override
    public void onBackPressed() {
        // On a phone BACK first closes an open menu. On other devices it first steps the category
        // list up a level, if that list is shown and can go back.
        if (util.isPhone()) {
            if (menu != null && menu.isMenuShowing()) {
                menu.toggle(true);
                return;
            }
        } else {
            if (categoryFragment != null && categoryFragment.isVisible()) {
                if (categoryFragment.canBack()) {
                    categoryFragment.onBackPress();
                    return;
                }
            }
        }

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // Require a second BACK press within two seconds to exit
        this.doubleBackToExitPressedOnce = true;
        util.showToast("Please click BACK again to exit");

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000L);
    }

    @Override
    public void onCategoryBackPress(Category parent) {
        if (parent != null) {
            // A null parent means there is no higher level, and nothing happens.
            FragmentManager fm = getFragmentManager();
            // The pop is done at once, so that frame_categories then holds the list one level up.
            fm.popBackStackImmediate();
            categoryFragment = (CategoryListFragment) fm.findFragmentById(R.id.frame_categories);

            // After going up a level, the parent's own videos are loaded.
            startLoadListVideo(parent.getId(), parent.getName());
        }

    }

    @Override
    public void OnVideoSelected(Video video, View videoView) {
        try {
            // On TV the detail screen opens at once with a shared-element transition and no
            // interstitial.
            if (util.isTV()) {
                Intent intent = new Intent(this, util.getVideoDetailClass());
                intent.putExtra("VIDEO", video);
                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this, videoView, "VideoDetailActivity_Share").toBundle();
                startActivity(intent, bundle);
            } else {
                // Remember the selection; the detail screen opens after the interstitial ad
                currVideoView = videoView;
                currVideo = video;
                util.showLoading(this);
                startLoadAd();
            }
        }catch(Exception ex){}

    }

    @Override
    public void lockLeftMenu(boolean isLock) {
        // Locking turns off sliding and the menu view; unlocking restores the touch mode that
        // initPhoneMenu set.
        if (menu != null) {
            menu.setSlidingEnabled(!isLock);
            menu.setEnabled(!isLock);

            if (isLock) {
                menu.setTouchModeAbove(2);
            } else {
                menu.setTouchModeAbove(1);
            }
        }
    }

    @Override
    public void toggleLeftMenu() {
        // These three menu methods act only on phones, the only devices where initPhoneMenu
        // creates a menu.
        if (util.isPhone()) {
            menu.toggle();
        }
    }

    @Override
    public void closeLeftMenu() {
        if (util.isPhone()) {
            if (menu.isMenuShowing()) {
                menu.toggle();
            }
        }
    }

    @Override
    public void openLeftMenu() {
        if (util.isPhone()) {
            if (!menu.isMenuShowing()) {
                menu.toggle();
            }
        }
    }

    @UiThread
    public void showPhoneListVideo() {
        if (mainFragment != 2) {
            // commit, unlike the commitAllowingStateLoss used for categories, expects the activity
            // state not yet saved.
            getFragmentManager().beginTransaction().replace(R.id.main_fragment, videoListTabletFragment).commit();
            mainFragment = 2;
        }
    }

    @UiThread
    public void showHomeFragment() {
        // On TV there is no home fragment, so this method does nothing there.
        if (!util.isTV()) {
            if (mainFragment != 1) {
                getFragmentManager().beginTransaction().replace(R.id.main_fragment, videoHomeFragment).commit();
                mainFragment = 1;
            }
        }
    }

    @UiThread
    public void showPhoneFrontFragment() {
        if (mainFragment != 3) {
            getFragmentManager().beginTransaction().replace(R.id.main_fragment, videoFrontFragment).commit();
            mainFragment = 3;
        }
    }


    /**
     * The Google interstitial is set up only when the Amazon setting is off, with the TV or detail
     * unit id. VideoAdListener reports back through callBackAdClose and googleAdLoaded.
     */
    public void initAd(){
        if(!util.isUseAmazonAd) {
            mInterstitialGoogleAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialGoogleAd.setAdUnitId(
                    getString(util.isTV() ? R.string.interstitial_ad_tv_unit_id : R.string.interstitial_ad_detail_unit_id));
            mInterstitialGoogleAd.setAdListener(new VideoAdListener(this));
            // The first ad is requested right away, so it may be loaded by the time a video is
            // picked.
            requestNewInterstitial();
        }
    }

    @UiThread
    public void startLoadAd(){

       // With detail ads off, the detail screen opens at once. With the Amazon setting the
       // AppLovin interstitial is shown if ready; otherwise the Google one is shown if loaded.
       if(! util.isUseDetailAd){
            startGotoDetail();
        }else {
            if (util.isUseAmazonAd){
                if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                    // This activity is both display and load listener: adHidden and
                    // failedToReceiveAd each lead on to startGotoDetail.
                    adDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(getApplicationContext()), this);
                    adDialog.setAdDisplayListener(this);
                    adDialog.setAdLoadListener(this);
                    adDialog.show();
                    return;
                }
            }else if (mInterstitialGoogleAd != null ) {
                if(mInterstitialGoogleAd.isLoaded()) {
                    // The return leaves navigation to callBackAdClose, which VideoAdListener calls
                    // when the ad closes.
                    mInterstitialGoogleAd.show();
                    return;
                }
            }
            // No ad ready: go straight to the detail screen
            startGotoDetail();
        }
    }

    @Override
    public void adReceived(AppLovinAd ad) {
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        startGotoDetail();
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {

    }

    @Override
    @UiThread(delay=200)
    public void adHidden(AppLovinAd ad) {
        startGotoDetail();
    }

    @UiThread
    public void showLoading(){
        mainLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Delayed by a second, so every showLoading/hideLoading pair keeps the overlay visible for
     * about that long.
     */
    @UiThread(delay=1000)
    public void hideLoading(){
        mainLoading.setVisibility(View.GONE);
    }

    /**
     * Inner class, so it can set the activity's amazonAdLoaded and call callBackAmazonAdClose
     * directly.
     */
    public class AmazonInterstitialAdListener extends DefaultAdListener {

        @Override
        public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
            Log.i("AmazonAdLogger", adProperties.getAdType().toString() + " ad loaded successfully.");
            amazonAdLoaded = true;
        }

        @Override
        public void onAdFailedToLoad(final Ad view, final AdError error) {
            Log.w("AmazonAdLogger", "Ad failed to load. Code: " + error.getCode() + ", Message: " + error.getMessage());
            amazonAdLoaded = false;
        }



        @Override
        public void onAdDismissed(final Ad ad) {
            Log.i("AmazonAdLogger", "Ad has been dismissed by the user.");
            // Dismissing the ad continues to the detail screen for the stored video.
            callBackAmazonAdClose();
        }
    }

    @UiThread(delay=200)
    public void callBackAmazonAdClose() {
        amazonAdLoaded = false;
        startGotoDetail();
    }

    private void requestNewInterstitial() {
        try {
            mInterstitialGoogleAd.loadAd(new AdRequest.Builder().build());
        }catch(Exception ex){}
    }

    @Override
    @UiThread(delay=200)
    public void callBackAdClose() {
        requestNewInterstitial();
        startGotoDetail();
    }

    @Override
    public void googleAdLoaded() {
    }

    /**
     * Chooses the phone detail activity, else the tablet one, else the class from
     * util.getVideoDetailClass. Each gets currVideo as "VIDEO" and a shared-element transition
     * from currVideoView.
     */
    public void startGotoDetail() {
        try {

            if (util.isPhone()) {
                Intent intent = new Intent(this, VideoDetailPhoneActivity_.class);
                intent.putExtra("VIDEO", currVideo);
                Bundle bundle = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(this,
                                currVideoView, "VideoDetailActivity_Share")
                        .toBundle();
                startActivity(intent, bundle);
            } else if (util.isTablet) {
                Intent intent = new Intent(this, VideoDetailTabletActivity_.class);
                intent.putExtra("VIDEO", currVideo);
                Bundle bundle = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(this,
                                currVideoView, "VideoDetailActivity_Share")
                        .toBundle();
                startActivity(intent, bundle);
            } else {
                Intent intent = new Intent(this, util.getVideoDetailClass());
                intent.putExtra("VIDEO", currVideo);
                Bundle bundle = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(this,
                                currVideoView, "VideoDetailActivity_Share")
                        .toBundle();
                startActivity(intent, bundle);
            }
        }catch(Exception ex){}

        // Outside the try block, so the loading overlay from OnVideoSelected is hidden even if
        // starting the activity throws.
        util.hideLoading();
    }
}
