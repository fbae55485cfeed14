/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a type parameter holding its container, name, variance, reified flag and bounds.
 */
package kotlin.jvm.internal;

import java.util.List;

import kotlin.reflect.KVariance;
import kotlin.reflect.r;

public class au implements kotlin.reflect.s {
    final Object container;
    final String name;
    final KVariance variance;
    final boolean reified;
    List<r> bounds;

    public au(Object container, String name, KVariance variance, boolean reified) {
        this.container = container;
        this.name = name;
        this.variance = variance;
        this.reified = reified;
    }

    /** Sets the upper bounds. */
    public void a(List<r> bounds) {
        this.bounds = bounds;
    }
}
