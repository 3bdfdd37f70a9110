/*
 * Replaces the local Category table with the contents of a database snapshot. Each change deletes
 * every row, then inserts all children in one multi-row INSERT run through the controller. Unlike
 * the apps sync, no id is generated; each category's own code is stored instead.
 */
package app.handlers;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.model.Category;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class CategorySyncWriter implements ValueEventListener {
    public final AppController controller;

    public CategorySyncWriter(final AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Deleting first means an empty snapshot or an early return leaves no rows at all.
        controller.selectSqlOperation("DELETE FROM Category");

        final StringBuilder request = new StringBuilder();
        final Iterable<DataSnapshot> children = snapshot.getChildren();
        Category category;

        for (Object child : children) {
            final DataSnapshot data = (DataSnapshot) child;
            category = data.getValue(Category.class);
            // A child that maps to null stops the handler before anything is inserted.
            if (category == null) return;

            // Each row has the form ('name','logo',order,views,code). Quotes inside text are
            // doubled, and the numbers go in unquoted.
            request.append("('")
                    .append(category.getName().replace("'", "''"))
                    .append("','")
                    .append(String.valueOf(category.getLogo()).replace("'", "''"))
                    .append("',")
                    .append(category.getDisplay_order())
                    .append(",")
                    .append(category.getView_count())
                    .append(",")
                    .append(category.getCode())
                    .append("),");

        }

        // An empty value has no rows to insert, and the table stays cleared.
        if (request.length() == 0) return;

        final String sql = "INSERT INTO Category (name,logo,display_order,view_count,code) VALUES " +
                request.toString();


        // drop the trailing comma
        controller.sqlOtherQueryOpeartions(sql.substring(0, sql.length() - 1));

    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
