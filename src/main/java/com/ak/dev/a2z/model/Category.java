/*
 * Holds one category: its id, name, logo, view count, display order and a numeric code, each read
 * or written directly by a final getter or setter. MainActivityPresenter builds lists of these
 * from database rows through Gson, and CategoryAdapter reads only the name.
 */
package com.ak.dev.a2z.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public final class Category implements Serializable {

    @Expose
    public int id;

    @Expose
    public int view_count;

    @Expose
    public int display_order;

    @Expose
    public String name = "";

    /**
     * Stays 100 until a setter or a JSON code key replaces it.
     */
    @Expose
    public int code = 100;

    @Expose
    public String logo = "";


    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final int getDisplay_order() {
        return display_order;
    }

    public final void setDisplay_order(int display_order) {
        this.display_order = display_order;
    }


    public final int getView_count() {
        return view_count;
    }

    public final void setView_count(int view_count) {
        this.view_count = view_count;
    }


    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }


    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }


    public final String getLogo() {
        return logo;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }
}
