package com.peltalin.playercore.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A video of the server's. Kept on the device, type says in which list: favourites or watched.
 */
@DatabaseTable
public class Video implements Serializable {
    public static final int TYPE_VIDEO_FOVARITE = 1;
    public static final int TYPE_VIDEO_WATCHED = 2;

    @DatabaseField(generatedId = true)
    long key;
    @DatabaseField
    int id;
    @DatabaseField
    String title;
    @DatabaseField
    String description;
    @DatabaseField
    String url;
    @DatabaseField
    String image;
    @DatabaseField
    int type;

    Video() {
    }

    public Video(int id, String title, String description, String url, String image) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.url = url;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return title;
    }
}
