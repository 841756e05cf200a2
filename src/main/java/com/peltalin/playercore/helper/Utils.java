/*
 * One shared holder of device facts and settings, filled in steps. Injection reads the pane flag
 * and the REST base from resources. LoadServerConfig then overrides the ad and page switches and
 * the REST base from a settings document, and LoadTmdbServerConfig sets the image base. The class
 * also fetches URLs as text, shows toasts and a single loading dialog, and deletes the kept
 * favourite and watched videos on the db queue used by the other database work.
 */
package com.peltalin.playercore.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.peltalin.playercore.R;
import com.peltalin.playercore.activity.VideoDetailActivity_;
import com.peltalin.playercore.model.Video;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.ormlite.annotations.OrmLiteDao;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.Scanner;

@EBean(scope = EBean.Scope.Singleton)
public class Utils {
    /**
     * Each setting here keeps its current value when the server's settings lack that key.
     */
    public String ads = "google";
    public boolean isUseFrontPage;
    public boolean isUseDetailAd;
    public boolean isUseAmazonAd;
    public boolean isTablet;
    /**
     * AppManager copies this at its own injection, so a later change reaches a manager only when
     * reloadUrlRest is called again.
     */
    public String restUrl;
    public String tmdbImageBase;

    @RootContext
    Context context;
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<Video, Long> videoDao;
    ProgressDialog loading;

    @AfterInject
    void init() {
        isTablet = context.getResources().getBoolean(R.bool.isTwoPane);
        restUrl = context.getString(R.string.rest_url);
    }

    public static boolean isTV(Context context) {
        // Masks the UI mode down to its type bits, so other mode bits don't affect the TV test.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public boolean isTV() {
        return isTV(context);
    }

    public boolean isPhone() {
        return !isTablet && !isTV();
    }

    public int convertDpToPixel(float dp) {
        // For example, 10 dp at density 1.5 gives 15 pixels, rounded to the nearest whole pixel.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(Activity activity) {
        // Dismisses any dialog still open first, so only the newest one is kept.
        hideLoading();
        loading = ProgressDialog.show(activity, null, "Loading...", true);
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public Class<?> getVideoDetailClass() {
        return VideoDetailActivity_.class;
    }

    public String fetch(String url) throws IOException {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next returns the whole
            // body; an empty body makes next throw.
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * Runs on the caller's thread and throws if the fetch or the parse fails, leaving every
     * setting as it was.
     */
    public void LoadServerConfig() throws Exception {
        JSONObject settings = new JSONObject(fetch(context.getString(R.string.settings_url)));
        ads = settings.optString("ads", ads);
        isUseFrontPage = settings.optBoolean("isUseFrontPage", isUseFrontPage);
        isUseDetailAd = settings.optBoolean("isUseDetailAd", isUseDetailAd);
        isUseAmazonAd = settings.optBoolean("isUseAmazonAd", isUseAmazonAd);
        restUrl = settings.optString("rest", restUrl);
    }

    @Background
    public void LoadTmdbServerConfig() {
        try {
            JSONObject config = new JSONObject(fetch(context.getString(R.string.tmdb_url)));
            // A missing images object or base_url throws and leaves tmdbImageBase unchanged.
            tmdbImageBase = config.getJSONObject("images").getString("base_url");
        } catch (Exception e) {
            // The detail screen keeps its placeholder.
        }
    }

    @Background(serial = "db")
    public void clearLikeWatchedVideo() {
        try {
            DeleteBuilder<Video, Long> delete = videoDao.deleteBuilder();
            // Deletes the rows of both types in one statement; rows of any other type stay.
            delete.where().in("type", Video.TYPE_VIDEO_FAVORITE, Video.TYPE_VIDEO_WATCHED);
            delete.delete();
        } catch (SQLException e) {
            // The kept videos stay.
        }
    }
}
