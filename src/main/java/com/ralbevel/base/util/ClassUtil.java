/*
 * Builds lists of fresh objects by reflection, one constructor call per element.
 */
package com.ralbevel.base.util;

import java.util.ArrayList;
import java.util.List;

public class ClassUtil {

    /**
     * A list of n new instances of cls, each made with its no-argument constructor.
     */
    public static <T> List<T> createList(Class<T> cls, int n) {
        List<T> list = new ArrayList<>(n);
        try {
            for (int i = 0; i < n; i++) {
                list.add(cls.getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            // A missing, inaccessible or throwing constructor ends the call here, so no partial
            // list is returned; n of 0 gives an empty list.
            throw new IllegalArgumentException(cls + " has no usable no-argument constructor", e);
        }
        return list;
    }
}
