/*
 * Hosts a WebView that loads the URL passed in its arguments and reloads with a search term
 * appended whenever a matching broadcast arrives. onViewCreated sets things up in order: loadViews
 * reads the "url" argument and installs the clients, loadUrlData loads the page, then the receiver
 * is registered on the host activity, and onDestroyView unregisters it. The WebViewClient turns
 * the refresh spinner on and off around each load and uses error_occurred to show either the error
 * layout or the WebView. Links whose scheme does not start with "http" are handed to other apps
 * through an ACTION_VIEW intent.
 */
package com.ak.dev.a2z.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.R;
import com.ak.dev.a2z.utils.Constants;

import java.util.Objects;

public final class WebFragment extends Fragment {

    /**
     * Captured in onCreateView; used to register and unregister the receiver and to handle the
     * back button.
     */
    public Activity activity;
    /**
     * Starts empty and is replaced by the "url" argument when arguments exist; broadcasts append
     * their search term to this base value.
     */
    public String url = "";
    /**
     * Reset at every page start, set by any error callback, and read at page finish; the
     * request-based onReceivedError also fires for failed subresources, so one broken resource is
     * enough to show the error layout.
     */
    public boolean error_occurred;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (context == null) throw new IllegalArgumentException("context");
            if (intent == null) throw new IllegalArgumentException("intent");
            // Broadcasts with any other action, or with no action, are ignored.
            if (intent.getAction() == null || !Constants.SEARCH_URL_CHANGED.equals(intent.getAction())) {
                return;
            }

            WebView webView = WebFragment.this.getView().findViewById(R.id.webview);
            // The new address is the base url followed by the "data" extra as-is, so if the extra
            // is "cats" the page loaded is url + "cats"; a null url or extra throws
            // NullPointerException.
            webView.loadUrl(Objects.requireNonNull(WebFragment.this.url) + Objects.requireNonNull(intent.getExtras().getString("data")));
        }
    };

    private void loadUrlData() {
        WebView webView = getView().findViewById(R.id.webview);
        webView.loadUrl(this.url);
    }

    private void loadViews(Bundle bundle) {
        WebView.setWebContentsDebuggingEnabled(false);
        if (bundle != null) {
            // If the Bundle has no "url" key, getString returns null and the field becomes null.
            this.url = bundle.getString("url");
        }
        WebView webView = getView().findViewById(R.id.webview);
        AppController.ourInstance.loadWebSettings(webView);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView webView, String pageUrl, Bitmap bitmap) {
                WebFragment.this.error_occurred = false;
                SwipeRefreshLayout swipeRefreshLayout = WebFragment.this.getView().findViewById(R.id.swiperefresh);
                // The spinner is driven only by these callbacks, because the swipe gesture is
                // disabled at the end of loadViews.
                swipeRefreshLayout.setRefreshing(true);
                super.onPageStarted(webView, pageUrl, bitmap);
            }

            public void onPageFinished(WebView webView, String pageUrl) {
                SwipeRefreshLayout swipeRefreshLayout = WebFragment.this.getView().findViewById(R.id.swiperefresh);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Exactly one of the error layout and the WebView is left visible, decided by
                // whether an error was reported since onPageStarted.
                if (WebFragment.this.error_occurred) {
                    RelativeLayout relativeLayout = WebFragment.this.getView().findViewById(R.id.errorlayout);
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                    WebView contentView = WebFragment.this.getView().findViewById(R.id.webview);
                    if (contentView != null) {
                        contentView.setVisibility(View.GONE);
                    }
                } else {
                    RelativeLayout relativeLayout = WebFragment.this.getView().findViewById(R.id.errorlayout);
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.GONE);
                    }
                    WebView contentView = WebFragment.this.getView().findViewById(R.id.webview);
                    if (contentView != null) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                }
                if (webView != null) {
                    // Clears the cache, disk files included, after every finished page.
                    webView.clearCache(true);
                }
                super.onPageFinished(webView, pageUrl);
            }

            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Any URL not starting with "http" (https passes too), such as a mailto: or tel:
                // link, goes to an external app, and returning true stops the WebView loading it;
                // a null request becomes the string "null" and takes this path too.
                if (!String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null).startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null)));
                    // With no app able to open the link, the exception is swallowed and the tap
                    // does nothing.
                    try {
                        WebFragment.this.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                WebFragment.this.error_occurred = true;
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                if (webView == null) throw new IllegalArgumentException("webview");
                if (valueCallback == null) throw new IllegalArgumentException("filePathCallback");
                if (fileChooserParams == null) throw new IllegalArgumentException("fileChooserParams");
                return true;
            }

            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                if (origin == null) throw new IllegalArgumentException("origin");
                if (callback == null) throw new IllegalArgumentException("callback");
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = getView().findViewById(R.id.swiperefresh);
        // Turns off pull-to-refresh, so the spinner reflects page loading only.
        swipeRefreshLayout.setEnabled(false);
    }

    public final BroadcastReceiver getReceiver() {
        return this.receiver;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) throw new IllegalArgumentException("inflater");
        // Passes the container only for layout parameters; attachToRoot is false because the
        // framework attaches the returned view.
        View view = layoutInflater.inflate(R.layout.webview_fragment, viewGroup, false);
        this.activity = getActivity();
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated; whatever receiver the field holds at this
        // point is the one unregistered.
        this.activity.unregisterReceiver(this.receiver);
    }

    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) throw new IllegalArgumentException("view");
        // getArguments may be null, in which case url keeps its initial empty value.
        loadViews(getArguments());
        loadUrlData();
        this.activity.registerReceiver(this.receiver, new IntentFilter(Constants.SEARCH_URL_CHANGED));
        getView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WebFragment.this.activity != null) {
                    // Delegates the on-screen back button to the host activity's normal back
                    // handling.
                    WebFragment.this.activity.onBackPressed();
                }
            }
        });
    }

    /**
     * Must be called before onViewCreated registers the field; otherwise the receiver registered
     * there differs from the one onDestroyView unregisters.
     */
    public final void setReceiver(BroadcastReceiver receiver) {
        if (receiver == null) throw new IllegalArgumentException("receiver");
        this.receiver = receiver;
    }
}
