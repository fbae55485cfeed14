/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * turns an array into a list.
 */
package kotlin.collections;

import java.util.Arrays;
import java.util.List;

public final class m {

    /** A fixed-size list backed by the given array. */
    public static <T> List<T> u(T[] array) {
        return Arrays.asList(array);
    }
}
