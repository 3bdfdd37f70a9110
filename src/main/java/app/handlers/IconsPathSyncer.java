package app.handlers;

import com.ak.dev.a2z.AppController;

import d.c.c.d.c_2;
import d.c.c.d.d_2;
import d.c.c.d.r;

public class IconsPathSyncer implements r {
    public final AppController controller;

    public IconsPathSyncer(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void a(c_2 snapshot) {
        // The null check comes before equals, so a missing ICONS_PATH preference does not throw.
        String path = controller.loadPreferencesString("ICONS_PATH");
        if (path != null)
            if (path.equals(snapshot.a.b.getValue())) return;
    }

    @Override
    public void a(d_2 error) {

    }
}
