/*
 * Decodes Base64 text to a string and wraps an HTML body in a minimal page for a WebView; both
 * methods treat blank input as nothing to do.
 */
package com.telrelix.huiproperty.utils;

import android.util.Base64;
import android.webkit.WebView;

/**
 * Shared handling of the HTML bodies that notices and articles carry: decoding the Base64 form
 * the server sends notice text in, and showing an HTML body in a WebView with images fitted to
 * its width.
 */
public class HtmlContentUtils {

    /**
     * Decodes Base64 text; null or empty input gives "".
     */
    public static String decodeBase64(String encoded) {
        if (NullUtil.isStringEmpty(encoded)) {
            return "";
        }
        // The bytes become a string in the platform default charset, which is UTF-8 on Android;
        // text that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(encoded, Base64.DEFAULT));
    }

    /**
     * Loads html into webView; an empty body leaves the view blank.
     */
    public static void showHtml(WebView webView, String html) {
        if (NullUtil.isStringEmpty(html)) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // With the wide viewport off and overview mode on, the page is laid out to the view's own
        // width rather than a desktop width.
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The style caps every image at the page width and keeps its aspect ratio, winning over
        // sizes the body sets without !important.
        String page = "<head><style type=\"text/css\"> img {max-width: 100% !important;height:auto !important;}</style></head>"
                + "<body>" + html + "</body></html>";
        // With a null base URL, relative links and image paths in the body have no site to resolve
        // against.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
