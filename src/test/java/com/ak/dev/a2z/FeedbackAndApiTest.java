/*
 * Checks the feedback form and the shared Retrofit client against a MockWebServer that each test
 * starts and points the server property at. The API client is built lazily on first use, which
 * comes after serve() sets the property, so every request reaches this test's server. Replies are
 * queued with enqueue before the call that consumes them.
 */
package com.ak.dev.a2z;

import static org.junit.Assert.*;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.ak.dev.a2z.activity.FeedbackActivity;
import com.ak.dev.a2z.retrofit.RetrofitApiInterface;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J9 feedback and J15 API calls, against a local server named by the setting. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndApiTest {
    /**
     * A fresh server per test instance, so getRequestCount counts only this test's requests.
     */
    final MockWebServer server = new MockWebServer();
    String previous;

    @Before
    public void serve() throws Exception {
        server.start();
        previous = System.getProperty(AppController.SERVER_URL_PROPERTY);
        System.setProperty(AppController.SERVER_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        System.setProperty(AppController.SERVER_URL_PROPERTY, previous);
        server.shutdown();
    }

    /**
     * Builds a new form, fills the three fields and taps send; the form is returned so its errors
     * and state can be inspected.
     */
    static FeedbackActivity fill(String name, String email, String comments) {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((AppCompatEditText) form.findViewById(R.id.name)).setText(name);
        ((AppCompatEditText) form.findViewById(R.id.email)).setText(email);
        ((AppCompatEditText) form.findViewById(R.id.comments)).setText(comments);
        form.findViewById(R.id.send).performClick();
        return form;
    }

    static CharSequence error(FeedbackActivity form, int id) {
        return ((AppCompatEditText) form.findViewById(id)).getError();
    }

    @Test
    public void eachMissingOrBadFieldHasItsErrorAndSendsNothing() {
        // A whitespace-only name or comment counts as missing, and the email is checked first for
        // presence, then for format.
        assertEquals("Please enter your name", error(fill(" ", "a@b.example", "hi"), R.id.name));
        assertEquals("Please enter your E-Mail Address", error(fill("Ann", "", "hi"), R.id.email));
        assertEquals("Please enter valid E-Mail Address", error(fill("Ann", "not-an-email", "hi"), R.id.email));
        assertEquals("Please enter your comments", error(fill("Ann", "a@b.example", " "), R.id.comments));
        // No case reached the server: a failed check stops the send.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void fullFormPostsThanksAndFinishesAndIsPrefilledNextTime() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        // The name is sent trimmed, as the body assertion below shows.
        FeedbackActivity form = fill(" Ann ", "ann@mail.example", "More apps");
        // The progress view shows as soon as send is tapped, before any reply.
        assertEquals(View.VISIBLE, form.findViewById(R.id.progress).getVisibility());
        // takeRequest blocks until the form's request arrives.
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("/feedback.json", post.getPath());
        JSONObject body = new JSONObject(post.getBody().readUtf8());
        assertEquals("Ann", body.getString("name"));
        assertEquals("ann@mail.example", body.getString("email"));
        assertEquals("More apps", body.getString("comments"));
        // The reply is handled asynchronously, so the test idles until the form finishes.
        TestSupport.idleUntil(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("Thanks for your suggestions", ShadowToast.getTextOfLatestToast());

        // A new form opens with the name and email of the last feedback sent.
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("Ann", ((AppCompatEditText) again.findViewById(R.id.name)).getText().toString());
        assertEquals("ann@mail.example", ((AppCompatEditText) again.findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void errorAnswerToastsAndStays() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        FeedbackActivity form = fill("Ann", "ann@mail.example", "More apps");
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // After the error reply the progress view is hidden again and the form stays open.
        assertEquals(View.GONE, form.findViewById(R.id.progress).getVisibility());
        assertFalse(form.isFinishing());
    }

    @Test
    public void apiCallsSendTheTokenAndBringTheWholeAnswer() throws Exception {
        RetrofitApiInterface api = AppController.ourInstance.getApiInterface();
        server.enqueue(new MockResponse().setBody("posted"));
        // The absolute URL's host is swapped for the local server, while its path /items, the
        // Authorization value and the Gson-encoded map body are sent unchanged.
        assertEquals("posted", api.commonObservablePostRequest("https://api.example/items", Collections.singletonMap("k", "v"), "Bearer t1").blockingFirst().string());
        RecordedRequest post = server.takeRequest();
        assertEquals("/items", post.getPath());
        assertEquals("Bearer t1", post.getHeader("Authorization"));
        assertEquals("{\"k\":\"v\"}", post.getBody().readUtf8());

        server.enqueue(new MockResponse().setBody("a long answer, all of it"));
        // A relative path resolves against the Retrofit base URL and reaches the server as
        // /items/1; the whole body comes back through string().
        assertEquals("a long answer, all of it", api.commonObservableGetRequest("items/1", "t2").blockingFirst().string());
        RecordedRequest get = server.takeRequest();
        assertEquals("GET", get.getMethod());
        assertEquals("/items/1", get.getPath());
        assertEquals("t2", get.getHeader("Authorization"));
    }
}
