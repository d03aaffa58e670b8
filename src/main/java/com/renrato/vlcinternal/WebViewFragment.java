package com.renrato.vlcinternal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrato.vlcinternal.models.WebviewDto;

/**
 * One web page tab. JavaScript is on so that stream pages play, and links open inside the view.
 * The url goes in the arguments, so a fragment the system recreates still loads it.
 */
public class WebViewFragment extends Fragment {

    public static WebViewFragment newInstance(int position, WebviewDto webviewDto) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", webviewDto.getUrl());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
