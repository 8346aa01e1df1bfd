/*
 * Switches on JavaScript, DOM storage and file access in the given web view's settings, setting
 * the same three flags on every call.
 */
package com.fenrodor.stana.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * What the site needs of the web view: its script and bridge, its storage and its file input.
 */
public class PTIWebSetting {
    public static void init(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }
}
