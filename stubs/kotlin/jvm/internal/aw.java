/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a type holding its classifier, arguments and nullability.
 */
package kotlin.jvm.internal;

import java.util.List;

import kotlin.reflect.g;
import kotlin.reflect.t;

public class aw implements kotlin.reflect.r {
    final g classifier;
    final List<t> arguments;
    final boolean nullable;

    public aw(g classifier, List<t> arguments, boolean nullable) {
        this.classifier = classifier;
        this.arguments = arguments;
        this.nullable = nullable;
    }
}
