// Stands in for Guava's com.google.common.collect.Lists, handing on to it.
package com.google.a.b;

import com.google.common.collect.Lists;

import java.util.List;

public class a_2 {
    public static <T> List<List<T>> a(List<T> list, int size) {
        return Lists.partition(list, size);
    }
}
