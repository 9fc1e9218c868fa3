/*
 * Size and emptiness checks that callers can use without testing for null first.
 */
package com.ralbevel.gjbaselib.utils;

import java.util.List;

/**
 * Null-safe list checks: a null list counts as empty, with size 0.
 */
public final class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        // Defined through isEmpty, so null gives false.
        return !isEmpty(list);
    }

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
