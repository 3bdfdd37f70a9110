/*
 * Describes one settings entry: an int type, a title, a key, an int default value, and lists of
 * option labels and option values. The getters return the stored objects themselves, so a change
 * made through a returned list shows in this object.
 */
package com.ak.dev.a2z.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public final class SettingsData {

    @Expose
    public int type;

    @Expose
    public String title = "";

    @Expose
    public String key = "";

    @Expose
    public int default_value;

    @Expose
    public ArrayList<String> option_string = new ArrayList();

    /**
     * The wildcard lets the setter accept a list of any element type, such as List<Integer>.
     */
    @Expose
    public List<? extends Object> option_value = new ArrayList();


    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }


    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }


    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }


    public final int getDefault_value() {
        return default_value;
    }

    public final void setDefault_value(int default_value) {
        this.default_value = default_value;
    }


    public final ArrayList<String> getOption_string() {
        return option_string;
    }

    public final void setOption_string(ArrayList<String> option_string) {
        this.option_string = option_string;
    }


    public final List<Object> getOption_value() {
        // The cast drops the wildcard so callers get a List<Object>, and the list returned is the
        // stored one.
        return (List<Object>) option_value;
    }

    public final void setOption_value(List<? extends Object> list) {
        this.option_value = list;
    }
}
