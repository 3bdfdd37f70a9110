/*
 * Loads every Category row, ordered by display_order, and passes the list to the view in one
 * synchronous call on the caller's thread.
 */
package com.ak.dev.a2z.mvp;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.model.Category;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MainActivityPresenter implements AppsData.Presenter {

    public AppsData.View view;

    public MainActivityPresenter(AppsData.View view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<Category> type that erasure would drop,
        // so Gson builds Category objects.
        Type categoryType = new TypeToken<List<Category>>() {
        }.getType();
        List<Category> category = gson.fromJson(AppController.ourInstance.sqlSelectForApi("Select * From Category order by display_order").toString(), categoryType);
        view.showData(category);
    }
}
