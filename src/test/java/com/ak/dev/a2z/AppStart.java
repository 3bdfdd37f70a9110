/*
 * Order matters: the property is set in @BeforeClass, before the application for the test reads
 * it, so the start-up sync reads the local server. start then advances the main Looper past the
 * splash delay and waits for Category rows before starting MainActivity from the intent the splash
 * sent.
 */
package com.ak.dev.a2z;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would (README: the start command): a local server stands for the
 * cloud database with stubs/catalogue, the launcher opens MainActivity, whose screen is saved as
 * target/main-screen.png and whose category names are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @BeforeClass
    public static void serveCatalogue() {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                try {
                    // A request for /Category.json reads stubs/catalogue/Category.json relative to
                    // the working directory; any unreadable path answers 404.
                    return new MockResponse().setBody(new String(Files.readAllBytes(Paths.get("stubs/catalogue" + request.getPath()))));
                } catch (java.io.IOException e) {
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        System.setProperty(AppController.SERVER_URL_PROPERTY, server.url("/").toString());
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2500 ms is the first-launch splash delay that LaunchAndSyncTest measures.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        TestSupport.idleUntil(() -> AppController.ourInstance.selectSqlOperation("SELECT * FROM Category").length() > 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels, and the decor view already has a
        // size because setup laid it out. The target directory must exist for the file to open.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity shows: " + CatalogueScreensTest.texts((RecyclerView) main.findViewById(R.id.recycler_view)));
    }
}
