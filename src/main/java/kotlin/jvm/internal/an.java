package kotlin.jvm.internal;

import java.util.Arrays;
import java.util.Collections;

import kotlin.SinceKotlin;
import kotlin.reflect.KVariance;

/**
 * Static entry point; every call is forwarded to the one factory b, which is chosen once when the
 * class loads.
 */
public class an {
    static final String a = " (Kotlin reflection is not available)";

    private static final ao b;

    static {
        ao factoryImpl = null;
        try {
            // The class is looked up by name so the full reflection implementation is used when
            // present; any of the caught failures leaves factoryImpl null.
            factoryImpl = (ao) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        // Falls back to the plain factory when full reflection is not on the classpath
        b = (factoryImpl != null)
                  ? factoryImpl
                  : new ao();
    }

    public static kotlin.reflect.d a(Class cls) {
        return b.a(cls);
    }

    public static kotlin.reflect.d a(Class cls, String name) {
        return b.a(cls, name);
    }

    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.h b(Class cls) {
        // The one-argument form passes an empty name.
        return b.b(cls, "");
    }

    public static kotlin.reflect.h b(Class cls, String name) {
        return b.b(cls, name);
    }

    public static kotlin.reflect.d c(Class cls) {
        // Forwards to the factory's b(Class), while the two-argument form goes to its c.
        return b.b(cls);
    }

    public static kotlin.reflect.d c(Class cls, String name) {
        return b.c(cls, name);
    }

    public static kotlin.reflect.d[] a(Class[] classes) {
        int size = classes.length;
        // Zero-length input returns the shared empty array c rather than allocating a new one.
        if (size == 0) return c;
        kotlin.reflect.d[] result = new kotlin.reflect.d[size];
        for (int idx = 0; idx < size; ++idx) {
            result[idx] = c(classes[idx]);
        }
        return result;
    }

    /**
     * Assigned during class initialization, before any call to a(Class[]) can read it.
     */
    private static final kotlin.reflect.d[] c = new kotlin.reflect.d[0];

    @SinceKotlin(version = "1.1")
    public static String a(Lambda lambda) {
        return b.a(lambda);
    }

    @SinceKotlin(version = "1.3")
    public static String a(ab function) {
        return b.a(function);
    }

    public static kotlin.reflect.i a(FunctionReference f) {
        return b.a(f);
    }

    public static kotlin.reflect.o a(PropertyReference0 property) {
        return b.a(property);
    }

    public static kotlin.reflect.k a(MutablePropertyReference0 property) {
        return b.a(property);
    }

    public static kotlin.reflect.p a(PropertyReference1 property) {
        return b.a(property);
    }

    public static kotlin.reflect.l a(MutablePropertyReference1 property) {
        return b.a(property);
    }

    public static kotlin.reflect.q a(PropertyReference2 property) {
        return b.a(property);
    }

    public static kotlin.reflect.m a(MutablePropertyReference2 property) {
        return b.a(property);
    }

    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.r a(kotlin.reflect.g classifier) {
        // The a overloads that build types pass false for isMarkedNullable; the matching b
        // overloads below pass true.
        return b.a(classifier, Collections.<kotlin.reflect.t>emptyList(), false);
    }

    /**
     * d and e resolve the class through c(Class) first, then build with an empty argument list.
     */
    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.r d(Class klass) {
        return b.a(c(klass), Collections.<kotlin.reflect.t>emptyList(), false);
    }

    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.r a(Class klass, kotlin.reflect.t arg1) {
        // The one- and two-argument overloads build their list directly, without a varargs array.
        return b.a(c(klass), Collections.singletonList(arg1), false);
    }

    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.r a(Class klass, kotlin.reflect.t arg1, kotlin.reflect.t arg2) {
        return b.a(c(klass), Arrays.asList(arg1, arg2), false);
    }

    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.r a(Class klass, kotlin.reflect.t... args) {
        return b.a(c(klass), kotlin.collections.m.u(args), false);
    }

    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.r b(kotlin.reflect.g classifier) {
        return b.a(classifier, Collections.<kotlin.reflect.t>emptyList(), true);
    }

    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.r e(Class klass) {
        return b.a(c(klass), Collections.<kotlin.reflect.t>emptyList(), true);
    }

    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.r b(Class klass, kotlin.reflect.t arg1) {
        return b.a(c(klass), Collections.singletonList(arg1), true);
    }

    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.r b(Class klass, kotlin.reflect.t arg1, kotlin.reflect.t arg2) {
        return b.a(c(klass), Arrays.asList(arg1, arg2), true);
    }

    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.r b(Class klass, kotlin.reflect.t... args) {
        return b.a(c(klass), kotlin.collections.m.u(args), true);
    }

    @SinceKotlin(version = "1.4")
    public static kotlin.reflect.s a(Object container, String name, KVariance variance, boolean isReified) {
        return b.a(container, name, variance, isReified);
    }

    @SinceKotlin(version = "1.4")
    public static void a(kotlin.reflect.s typeParameter, kotlin.reflect.r bound) {
        // The single-bound form wraps the bound in a one-element list.
        b.a(typeParameter, Collections.singletonList(bound));
    }

    @SinceKotlin(version = "1.4")
    public static void a(kotlin.reflect.s typeParameter, kotlin.reflect.r... bounds) {
        b.a(typeParameter, kotlin.collections.m.u(bounds));
    }
}
