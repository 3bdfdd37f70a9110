package app.handlers.mvp;

import com.ak.dev.a2z.model.Category;
import com.ak.dev.a2z.mvp.MainActivityPresenter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The Gson type of a List of Category, for the presenter's parse of the Category rows.
 */
public class CategoryListType extends TypeToken<List<Category>> {

    public CategoryListType(final MainActivityPresenter presenter) {
    }
}
