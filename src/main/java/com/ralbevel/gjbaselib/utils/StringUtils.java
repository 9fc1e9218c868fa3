/*
 * String checks for emptiness and emoji, and a url helper that adds the app query flag.
 */
package com.ralbevel.gjbaselib.utils;

public final class StringUtils {

    /**
     * null or "" is empty; " " is not.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 是否含有表情符号（U+1F000 起的表情和 U+2600–U+27BF 的杂项符号）
     */
    public static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); ) {
            // Works on code points, so emoji stored as surrogate pairs are seen whole; charCount
            // then steps over both chars.
            int cp = text.codePointAt(i);
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * Marks a url as opened from the app: "a/b" becomes "a/b?appFlag=true", "a/b?x=1" becomes
     * "a/b?x=1&appFlag=true". An empty url comes back unchanged.
     */
    public static String appendAppFlag(String url) {
        if (isEmpty(url)) {
            return url;
        }
        // The flag always goes at the end of the url.
        return url + (url.contains("?") ? "&" : "?") + "appFlag=true";
    }
}
