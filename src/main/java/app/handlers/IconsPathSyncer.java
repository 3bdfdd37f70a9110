/*
 * Listens for a remote icons path and compares it with the path saved under ICONS_PATH in
 * preferences.
 */
package app.handlers;

import com.ak.dev.a2z.AppController;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class IconsPathSyncer implements ValueEventListener {
    public final AppController controller;

    public IconsPathSyncer(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        String path = controller.loadPreferencesString("ICONS_PATH");
        // The null check keeps equals from being called on a missing saved path.
        if (path != null)
            if (path.equals(snapshot.getValue())) return;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
