/*
 * Stand-in for the outside HTML helper library that no registry serves: it turns a question's HTML
 * into styled text with the platform's Html parser. The callers mix plain line breaks into their
 * HTML, so those are kept as breaks. Images are not fetched; an <img> shows as the platform's
 * object placeholder.
 */
package com.yuan.htmldemo.html;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class HtmlUtils {

    /** The styled text of html, for textView. */
    public static CharSequence getHtml(Context context, TextView textView, String html) {
        return Html.fromHtml(html.replace("\n", "<br>"));
    }
}
