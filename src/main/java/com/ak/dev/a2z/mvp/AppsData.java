/*
 * Pairs a view that shows categories with a presenter that loads them.
 */
package com.ak.dev.a2z.mvp;

import com.ak.dev.a2z.model.Category;

import java.util.List;

public interface AppsData {
    interface View {
        void showData(List<Category> list);
    }

    interface Presenter {
        void loadData();
    }
}
