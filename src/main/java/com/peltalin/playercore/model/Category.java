package com.peltalin.playercore.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of the server's category tree; a negative id is a custom list, but for -1, -2 and -3.
 */
@DatabaseTable
public class Category implements Serializable {
    @DatabaseField(id = true)
    int id;
    @DatabaseField
    String name;
    ArrayList<Category> child = new ArrayList<>();

    Category() {
    }

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Category> getChild() {
        return child;
    }

    @Override
    public String toString() {
        return name;
    }
}
