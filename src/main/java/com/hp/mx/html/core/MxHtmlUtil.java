package com.hp.mx.html.core;

/**
 * Helpers for writing HTML.
 */
public class MxHtmlUtil
{
    /**
     * Encodes the characters that HTML gives a meaning: &amp; &lt; &gt; &quot; and '.
     * @param text The text to show in a page.
     * @return the text with those characters as entities, or null for null.
     */
    public static String encodeHtmlEntities(String text)
    {
        if (text == null)
        {
            return(null);
        }
        StringBuffer encoded = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': encoded.append("&amp;"); break;
                case '<': encoded.append("&lt;"); break;
                case '>': encoded.append("&gt;"); break;
                case '"': encoded.append("&quot;"); break;
                case '\'': encoded.append("&#39;"); break;
                default: encoded.append(c);
            }
        }
        return(encoded.toString());
    }
}
