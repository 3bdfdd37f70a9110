/*
 * Exercises the price-compare screen, whose four tabbed fragments each hold a store WebView, and
 * the standalone BlankFragment. web() reaches a fragment's WebView shadow to read the last URL it
 * loaded. request() builds a WebResourceRequest so WebViewClient callbacks can be called directly,
 * in the order a real load would call them. Back handling is checked through the activity's
 * double-back flag, the snackbar hint and the 2 s reset.
 */
package com.ak.dev.a2z;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ak.dev.a2z.fragment.BlankFragment;
import com.ak.dev.a2z.fragment.WebFragment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** J6 compare prices and J11 the web page fragment. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * The fragment's view must already be created, so this is only called after the activity is
     * set up and the looper idled.
     */
    static ShadowWebView web(Fragment page) {
        return shadowOf((WebView) page.getView().findViewById(R.id.webview));
    }

    @Test
    public void compareLoadsEachStoreAndSearchesThemAll() {
        CompareActivity compare = Robolectric.buildActivity(CompareActivity.class).setup().get();
        // Idling lets the pager attach the four fragments before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = compare.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Paytm Mall", tabs.getTabAt(3).getText().toString());
        List<Fragment> pages = compare.getSupportFragmentManager().getFragments();
        assertEquals(4, pages.size());
        // On start each page loads its store's search URL with an empty query; page 1 is the
        // second store.
        assertEquals("https://www.flipkart.com/search?q=", web(pages.get(1)).getLastLoadedUrl());

        ((SearchView) compare.findViewById(R.id.search)).setQuery("red shoes", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Amazon and Paytm Mall URLs in the search list encode the space as '+', while page 2
        // loads the Snapdeal URL with the raw space.
        assertEquals("https://www.amazon.in/s?k=red+shoes", compare.getSearchList().get(0));
        assertEquals("https://paytmmall.com/shop/search?q=red+shoes", compare.getSearchList().get(3));
        assertEquals("https://www.snapdeal.com/search?keyword=red shoes", web(pages.get(2)).getLastLoadedUrl());
    }

    /**
     * Only getUrl and isForMainFrame matter to the client under test; headers are null, so code
     * reading them would get no map.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void loadErrorShowsTheErrorLayoutAndAGoodLoadTheWebview() {
        CompareActivity compare = Robolectric.buildActivity(CompareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = compare.getSupportFragmentManager().getFragments().get(0);
        WebView webView = page.getView().findViewById(R.id.webview);
        View error = page.getView().findViewById(R.id.errorlayout);
        ShadowWebView shadow = shadowOf(webView);

        // An error arriving between start and finish makes onPageFinished show the error layout
        // and hide the WebView.
        shadow.getWebViewClient().onPageStarted(webView, "https://x.example/", null);
        shadow.getWebViewClient().onReceivedError(webView, request("https://x.example/"), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no such host"; }
        });
        shadow.getWebViewClient().onPageFinished(webView, "https://x.example/");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // A following load with no error restores the WebView, so the error state does not carry
        // over to the next load.
        shadow.getWebViewClient().onPageStarted(webView, "https://x.example/", null);
        shadow.getWebViewClient().onPageFinished(webView, "https://x.example/");
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // a link that no installed app takes is dropped, and the page stays
        shadowOf(compare.getApplication()).checkActivities(true);
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, request("market://details?id=x")));
        // An ordinary https link returns false, leaving the WebView to load it itself.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, request("https://x.example/next")));
    }

    @Test
    public void backTwiceLeavesAndCloseFinishes() {
        ActivityController<CompareActivity> controller = Robolectric.buildActivity(CompareActivity.class).setup();
        CompareActivity compare = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // the page's back image is a first back press: the hint, then a clear flag after 2 s
        compare.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.back).performClick();
        // Clicking the page's back image sets the double-back flag without finishing the activity.
        assertTrue(compare.getDoubleBackToExitPressedOnce());
        assertFalse(compare.isFinishing());
        // The snackbar hint only appears after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = compare.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Press back again to exit", hint.getText().toString());
        // Advancing the clock by 2000 ms runs the delayed reset that clears the flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(compare.getDoubleBackToExitPressedOnce());

        // With the flag clear, the first press arms it again and the second, coming straight
        // after, finishes the activity.
        compare.onBackPressed();
        compare.onBackPressed();
        assertTrue(compare.isFinishing());

        CompareActivity other = Robolectric.buildActivity(CompareActivity.class).setup().get();
        // The close button finishes at once, with no double-press step.
        other.findViewById(R.id.close).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void blankFragmentKeepsItsParamsAndShowsItsPage() {
        BlankFragment fragment = BlankFragment.newInstance("one", "two");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's arguments and view exist
        // before the assertions.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("one", fragment.param1);
        assertEquals("two", fragment.param2);
        assertEquals("https://google.co.in", web(fragment).getLastLoadedUrl());
        // A null first parameter is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> BlankFragment.newInstance(null, "two"));
    }
}
