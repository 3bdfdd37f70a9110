/*
 * Holds one app entry: its id, name, logo, url, view count and display order, plus the code, logo
 * and name of its category. Every field is public, and each final getter or setter reads or writes
 * its field directly with no checks. @Expose marks the fields that Gson handles when it is built
 * to skip unmarked ones. Serializable lets an instance be written with Java serialization.
 */
package com.ak.dev.a2z.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public final class Apps implements Serializable {

    @Expose
    public int id;

    @Expose
    public int view_count;

    @Expose
    public int display_order;

    @Expose
    public String name = "";

    @Expose
    public String logo = "";

    @Expose
    public String url = "";

    /**
     * Starts at 100, so the value stays 100 after the no-arg constructor, and also after Gson
     * fills the object from JSON that lacks this key.
     */
    @Expose
    public int category_code = 100;

    @Expose
    public String category_logo = "";

    @Expose
    public String category_name = "";


    public final int getCategory_code() {
        return category_code;
    }

    public final void setCategory_code(int category_code) {
        this.category_code = category_code;
    }

    public final String getCategory_logo() {
        return category_logo;
    }

    public final void setCategory_logo(String category_logo) {
        this.category_logo = category_logo;
    }

    public final String getCategory_name() {
        return category_name;
    }

    public final void setCategory_name(String category_name) {
        this.category_name = category_name;
    }


    public final int getView_count() {
        return view_count;
    }

    public final void setView_count(int view_count) {
        this.view_count = view_count;
    }


    public final int getDisplay_order() {
        return display_order;
    }

    public final void setDisplay_order(int display_order) {
        this.display_order = display_order;
    }


    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }


    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }


    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }


    public final String getLogo() {
        return logo;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

}
