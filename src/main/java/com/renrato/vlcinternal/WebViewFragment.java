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
 */
public class WebViewFragment extends Fragment {
    private int position;
    private WebviewDto webviewDto;

    public static WebViewFragment newInstance(int position, WebviewDto webviewDto) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.position = position;
        fragment.webviewDto = webviewDto;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(webviewDto.getUrl());
        return webView;
    }
}
