/*
 * Uses one MockWebServer for the whole class, whose dispatcher answers /Apps.json and
 * /Category.json and fails every other path with 500. The application's own onCreate listeners
 * fill the tables, so tests first idle until those rows appear. They then attach further listeners
 * directly, to show that a sync replaces a table and that a failed read leaves it untouched.
 */
package com.ak.dev.a2z;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ak.dev.a2z.model.Apps;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import app.handlers.AppsSyncWriter;
import app.handlers.CategorySyncWriter;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J1 launch and J2 catalogue sync: the app reads the cloud database from a local server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndSyncTest {
    static final MockWebServer server = new MockWebServer();
    static String previous;

    @BeforeClass
    public static void serve() {
        previous = System.getProperty(AppController.SERVER_URL_PROPERTY);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/Apps.json":
                        // The Apps node is an array with a null hole and a name holding an
                        // apostrophe; Category is a keyed object whose name also holds one, so the
                        // writers' SQL must quote the text.
                        return new MockResponse().setBody("[{\"name\":\"O'Neil\",\"url\":\"u1\",\"logo\":\"l1\",\"display_order\":2,\"category_code\":101},"
                                + "null,{\"name\":\"Bee\",\"url\":\"u2\",\"logo\":\"l2\",\"display_order\":1,\"category_code\":100}]");
                    case "/Category.json":
                        return new MockResponse().setBody("{\"a\":{\"name\":\"it's\",\"logo\":\"c.png\",\"display_order\":1,\"code\":100}}");
                    default:
                        // Any other path, such as those under /broken/, fails with 500.
                        return new MockResponse().setResponseCode(500);
                }
            }
        });
        System.setProperty(AppController.SERVER_URL_PROPERTY, server.url("/").toString());
    }

    @AfterClass
    public static void restore() throws Exception {
        System.setProperty(AppController.SERVER_URL_PROPERTY, previous);
        server.shutdown();
    }

    private static String rows(String sql) {
        return AppController.ourInstance.selectSqlOperation(sql).toString();
    }

    @Test
    public void firstLaunchWaitsLongerSavesFlagAndOpensMain() {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        // The first launch stores FIRST_TIME as true.
        assertTrue(AppController.ourInstance.loadPreferencesBoolean("FIRST_TIME"));
        // At 2400 ms nothing has started; 100 ms more, 2500 in all, opens MainActivity and
        // finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.get().isFinishing());

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the flag stored, a later launch reaches MainActivity within 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startReplacesTablesWithServedNodes() throws Exception {
        AppController app = AppController.ourInstance;
        TestSupport.idleUntil(() -> rows("SELECT * FROM Category").contains("it's"));
        TestSupport.idleUntil(() -> rows("SELECT * FROM Apps").contains("Bee"));
        // the rows a start already wrote are replaced by a second sync, not added to
        app.sqlOtherQueryOpeartions("INSERT INTO Apps (id,name) VALUES (9,'old')");
        FirebaseDatabase.getInstance(server.url("/").toString()).getReference("Apps").addValueEventListener(new AppsSyncWriter(app));
        // The row disappears, so the writer clears the table before inserting the served entries.
        TestSupport.idleUntil(() -> !rows("SELECT * FROM Apps").contains("old"));

        // Gson maps each JSON row onto Apps by column name. The ids are 0 and 1 although Bee was
        // at array index 2: the null entry is skipped, and the ids follow the non-null entries in
        // order.
        Apps[] apps = new Gson().fromJson(rows("SELECT * FROM Apps ORDER BY id").toString(), Apps[].class);
        assertEquals(2, apps.length);
        assertEquals(0, apps[0].getId());
        assertEquals("O'Neil", apps[0].getName());
        assertEquals(101, apps[0].getCategory_code());
        assertEquals(1, apps[1].getId());
        assertEquals("Bee", apps[1].getName());
        JSONArray categories = app.selectSqlOperation("SELECT * FROM Category");
        assertEquals(1, categories.length());
        assertEquals(100, categories.getJSONObject(0).getInt("code"));
    }

    @Test
    public void failedReadLeavesTablesAsTheyWere() throws Exception {
        AppController app = AppController.ourInstance;
        TestSupport.idleUntil(() -> rows("SELECT * FROM Category").contains("it's"));
        String before = rows("SELECT * FROM Category");
        boolean[] done = {false};
        FirebaseDatabase.getInstance(server.url("/broken/").toString()).getReference("Category")
                .addValueEventListener(new CategorySyncWriter(app) {
                    @Override
                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                        done[0] = true;
                    }
                });
        TestSupport.idleUntil(() -> done[0]);
        assertTrue(done[0]);
        // Comparing the JSON text of the whole table shows that no row was removed, added or
        // changed.
        assertEquals(before, rows("SELECT * FROM Category"));
    }
}
