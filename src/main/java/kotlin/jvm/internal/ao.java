package kotlin.jvm.internal;

import java.util.List;

import kotlin.SinceKotlin;
import kotlin.reflect.KVariance;

/**
 * Fallback factory used by an when the full reflection implementation cannot be loaded.
 */
public class ao {
    private static final String a = "kotlin.jvm.functions.";

    public kotlin.reflect.d a(Class javaClass) {
        return new s(javaClass);
    }

    public kotlin.reflect.d a(Class javaClass, String name) {
        // The name is ignored, so the result matches a(Class).
        return new s(javaClass);
    }

    public kotlin.reflect.h b(Class javaClass, String name) {
        return new al(javaClass, name);
    }

    public kotlin.reflect.d b(Class javaClass) {
        return new s(javaClass);
    }

    public kotlin.reflect.d c(Class javaClass, String name) {
        return new s(javaClass);
    }

    @SinceKotlin(version = "1.1")
    public String a(Lambda lambda) {
        // Routed through the ab overload so lambdas and functions render the same way.
        return a((ab) lambda);
    }

    /**
     * The function's class must implement at least one interface, or the [0] lookup throws.
     */
    @SinceKotlin(version = "1.3")
    public String a(ab function) {
        // Strips the function package prefix from the name of the first generic interface
        String className = function.getClass().getGenericInterfaces()[0].toString();
        // Example: "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>".
        if (className.startsWith(a)) {
            className = className.substring(a.length());
        }
        return className;
    }

    @SinceKotlin(version = "1.4")
    public kotlin.reflect.r a(kotlin.reflect.g classifier, List<kotlin.reflect.t> arguments, boolean isMarkedNullable) {
        return new aw(classifier, arguments, isMarkedNullable);
    }

    @SinceKotlin(version = "1.4")
    public kotlin.reflect.s a(Object container, String name, KVariance variance, boolean isReified) {
        return new au(container, name, variance, isReified);
    }

    /**
     * typeParameter must be an au, as created by this factory; any other kind fails the cast.
     */
    @SinceKotlin(version = "1.4")
    public void a(kotlin.reflect.s typeParameter, List<kotlin.reflect.r> bounds) {
        ((au) typeParameter).a(bounds);
    }

    /**
     * References are returned unchanged; no wrapper is created.
     */
    public kotlin.reflect.i a(FunctionReference f) { return f; }

    public kotlin.reflect.k a(MutablePropertyReference0 f) { return f; }

    public kotlin.reflect.l a(MutablePropertyReference1 f) { return f; }

    public kotlin.reflect.m a(MutablePropertyReference2 f) { return f; }

    public kotlin.reflect.o a(PropertyReference0 f) { return f; }

    public kotlin.reflect.p a(PropertyReference1 f) { return f; }

    public kotlin.reflect.q a(PropertyReference2 f) { return f; }
}
