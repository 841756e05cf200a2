/*
 * A video as read from the server and as kept in the local table. key is the table's own generated
 * id, while id is the server's, so one server video can have a row for each type. type holds one
 * of the two constants. The no-argument constructor is there for the database library.
 */
package com.peltalin.playercore.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class Video implements Serializable {
    public static final int TYPE_VIDEO_FAVORITE = 1;
    public static final int TYPE_VIDEO_WATCHED = 2;

    @DatabaseField(generatedId = true)
    long key;
    @DatabaseField
    public int id;
    @DatabaseField
    public String title;
    @DatabaseField
    public String description;
    @DatabaseField
    public String url;
    @DatabaseField
    public String image;
    @DatabaseField
    public int type;

    Video() {
    }

    public Video(int id, String title, String description, String url, String image) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.url = url;
        this.image = image;
    }

    @Override
    public String toString() {
        return title;
    }
}
