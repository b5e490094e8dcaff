/*
 * Turns an HTML fragment into plain text and trims the ends.
 */
package com.au.calbelia;

import android.text.Html;

public class ContentParse
{
    public static String getSimpleText(String content)
    {
        return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
