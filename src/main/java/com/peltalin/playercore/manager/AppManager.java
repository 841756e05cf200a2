/*
 * Gets categories and videos from the REST server, and reads and writes the locally kept videos.
 * Server lists are parsed from JSON arrays. If parsing fails, getCategories returns an empty list,
 * while getVideos returns the videos parsed before the failure. The local store holds one row per
 * video and list type, written on the serial db queue so that later loads on that queue see it.
 */
package com.peltalin.playercore.manager;


import com.j256.ormlite.dao.Dao;
import com.peltalin.playercore.helper.DatabaseHelper;
import com.peltalin.playercore.helper.Utils;
import com.peltalin.playercore.model.Category;
import com.peltalin.playercore.model.Video;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.ormlite.annotations.OrmLiteDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that can't be had is empty.
 */
@EBean
public class AppManager {
    @Bean
    Utils util;
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<Video, Long> videoDao;
    /**
     * Copied from Utils at injection; call reloadUrlRest again to pick up a later restUrl.
     */
    String urlRest;

    @AfterInject
    public void reloadUrlRest() {
        urlRest = util.restUrl;
    }

    public List<Category> getCategories() {
        try {
            // The path is appended to the base as is, so the base must end with a slash; for
            // example, a base ending in api/ gives api/categories.
            return categories(new JSONArray(util.fetch(urlRest + "categories")));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Recurses into each child array, so the whole tree is built depth first. A missing id or name
     * throws, and getCategories then returns an empty list.
     */
    private static List<Category> categories(JSONArray array) throws JSONException {
        List<Category> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Category category = new Category(item.getInt("id"), item.getString("name"));
            JSONArray child = item.optJSONArray("child");
            if (child != null) {
                category.getChild().addAll(categories(child));
            }
            list.add(category);
        }
        return list;
    }

    public List<Video> getVideos(int catId) {
        List<Video> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(util.fetch(urlRest + "videos?cat=" + catId));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // id and title are required; a missing description, url or image becomes an empty
                // string.
                list.add(new Video(item.getInt("id"), item.getString("title"), item.optString("description"),
                        item.optString("url"), item.optString("image")));
            }
        } catch (Exception e) {
            // The list stays empty.
        }
        return list;
    }

    public List<Video> getLocalVideos(int type) {
        try {
            return videoDao.queryForEq("type", type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Background(serial = "db")
    public void keepVideo(Video video, int type) {
        try {
            // Skips the insert when this id is already kept with this type, so a video can be both
            // a favourite and watched, once each.
            if (videoDao.queryBuilder().where().eq("id", video.id).and().eq("type", type).countOf() == 0) {
                // The given object is changed: its type is set before the insert.
                video.type = type;
                videoDao.create(video);
            }
        } catch (Exception e) {
            // The lists stay as they were.
        }
    }
}
