/*
 * A fragment that inflates a layout holding a WebView and loads a fixed page into it once its view
 * exists. Two string arguments travel through a Bundle: Companion.newInstance writes them under
 * "param1" and "param2", and onCreate reads them back into the matching fields. The static
 * newInstance simply forwards to the shared Companion instance.
 */
package com.ak.dev.a2z.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ak.dev.a2z.R;

/**
 * A simple [Fragment] subclass.
 */
public final class BlankFragment extends Fragment {

    public String param1;
    public String param2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A key missing from the Bundle yields null, so the fields can be null even when
            // arguments exist.
            this.param1 = arguments.getString("param1");
            this.param2 = arguments.getString("param2");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Rejects a null inflater with the parameter name instead of failing inside inflate.
        if (inflater == null) throw new IllegalArgumentException("inflater");

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
       if (view == null) throw new IllegalArgumentException("view");



        ((WebView) getView().findViewById(R.id.webview)).loadUrl("https://google.co.in");
        ((WebView) getView().findViewById(R.id.webview)).setWebViewClient(new WebViewClient(){

            // The base WebViewClient returns false here, so every link keeps loading inside this
            // WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return  super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * Delegates to the single Companion held in the static field at the end of the class.
     */
    public static final BlankFragment newInstance(String param1, String param2) {
        return Companion.newInstance(param1, param2);
    }

    public static final class Companion {
        public Companion() {
        }

        public final BlankFragment newInstance(String param1, String param2) {
            // Both values are required; a null is rejected with its parameter name before any
            // fragment is built.
            if (param1 == null) throw new IllegalArgumentException("param1");
            if (param2 == null) throw new IllegalArgumentException("param2");
            BlankFragment fragment = new BlankFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            // Fragment arguments are restored by the framework when the fragment is recreated,
            // which is why the values go here rather than into fields.
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final Companion Companion = new Companion();
}
