/*
 * Mirrors a database snapshot of apps into the local Apps table. Each data change first empties
 * the table, then builds one multi-row INSERT from the snapshot's children and runs it through the
 * controller. Ids are numbered from zero in snapshot order, so they are rebuilt on every change.
 */
package app.handlers;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.model.Apps;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.concurrent.atomic.AtomicInteger;

public class AppsSyncWriter implements ValueEventListener {
    public final AppController controller;

    public AppsSyncWriter(final AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        // The table is cleared before the loop, so an early return below leaves it empty rather
        // than holding stale rows.
        controller.selectSqlOperation("DELETE FROM Apps");

        final StringBuilder request = new StringBuilder();
        // The counter restarts at zero on each change; two children get ids 0 and 1.
        final AtomicInteger id = new AtomicInteger(0);
        final Iterable<DataSnapshot> children = snapshot.getChildren();

        Apps app;

        for (Object child : children) {
            final DataSnapshot data = (DataSnapshot) child;

            app = data.getValue(Apps.class);
            // A child that maps to null ends the handler before any insert runs.
            if (app == null) return;

            // Text fields have their single quotes doubled, so Bob's becomes 'Bob''s'. A null url
            // or logo is written as the text null.
            request.append("(")
                    .append(id.getAndIncrement())
                    .append(",'")
                    .append(app.getName().replace("'", "''"))
                    .append("','")
                    .append(String.valueOf(app.getUrl()).replace("'", "''"))
                    .append("','")
                    .append(String.valueOf(app.getLogo()).replace("'", "''"))
                    .append("',")
                    .append(app.getDisplay_order())
                    .append(",")
                    .append(app.getView_count())
                    .append(",")
                    .append(app.getCategory_code())
                    .append("),");

        }

        // An empty value has no rows to insert, and the table stays cleared.
        if (request.length() == 0) return;

        final String sql = "INSERT INTO Apps (id,name,url,logo,display_order,view_count,category_code) VALUES " +
                request.toString();

        // drop the trailing comma
        controller.sqlOtherQueryOpeartions(sql.substring(0, sql.length() - 1));

    }

    @Override
    public void onCancelled(DatabaseError error) { }
}
