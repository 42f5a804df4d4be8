package com.galdevo.dreamschat;

import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The first item, in iteration order, that the predicate accepts; null when none does.
     */
    public static <T> T find(Collection<T> collection, Predicate<T> predicate) {
        if (collection != null && predicate != null) {
            for (T item : collection) {
                if (predicate.evaluate(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The list as an array of its own element type. The caller names no array: the compiler
     * passes an empty one of the type it infers, so an empty list gives an empty typed array too.
     */
    @SafeVarargs
    public static <T> T[] listToArray(List<? extends T> list, T... typed) {
        return list.toArray(typed);
    }

    /**
     * A lazy view of the items mapped by the function, the null results left out.
     */
    public static <F, T> Collection<T> transformWithFilterNull(Collection<F> collection, Function<? super F, T> function) {
        return Collections2.filter(Collections2.transform(collection, function), Predicates.notNull());
    }
}
