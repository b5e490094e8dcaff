package com.au.calbelia;

import android.text.Html;

public class ContentParse
{
    // 去掉 HTML 标记，只留文字
    public static String getSimpleText(String content)
    {
        return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
