/*
 * Maps Java classes, callable references and type descriptions to Kotlin reflection objects by
 * passing each call straight to the shared ReflectionFactory. Class-based type builders first turn
 * the Class into a KClass with getOrCreateKotlinClass. They then hand factory.typeOf that
 * classifier, a list of type arguments and a nullability flag. Type parameters are created first
 * with typeParameter, and their upper bounds are attached afterwards with setUpperBounds. Beyond
 * choosing the factory, the only local logic is the array loop in getOrCreateKotlinClasses and the
 * choice of list wrapper for each argument count.
 */
package kotlin.jvm.internal;

import java.util.Arrays;
import java.util.Collections;

import kotlin.SinceKotlin;
import kotlin.collections.ArraysKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KMutableProperty2;
import kotlin.reflect.KProperty0;
import kotlin.reflect.KProperty1;
import kotlin.reflect.KProperty2;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeParameter;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

/**
 * Static entry point; every call is forwarded to the one factory, which is chosen once when the
 * class loads.
 */
public class Reflection {
    static final String REFLECTION_NOT_AVAILABLE = " (Kotlin reflection is not available)";

    /**
     * Written once by the static initializer and only read afterwards, so every method sees the
     * same factory for the life of the class.
     */
    private static final ReflectionFactory factory;

    static {
        ReflectionFactory factoryImpl = null;
        try {
            // Only these four exception types fall through to the fallback; ClassCastException
            // covers a class that loads but is not a ReflectionFactory. Any other throwable
            // escapes the static initializer, and the class then fails to initialize.
            factoryImpl = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        // Falls back to the plain factory when full reflection is not on the classpath
        factory = (factoryImpl != null)
                  ? factoryImpl
                  : new ReflectionFactory();
    }

    public static KClass createKotlinClass(Class cls) {
        return factory.createKotlinClass(cls);
    }

    public static KClass createKotlinClass(Class cls, String name) {
        return factory.createKotlinClass(cls, name);
    }

    @SinceKotlin(version = "1.4")
    public static KDeclarationContainer getOrCreateKotlinPackage(Class cls) {
        // Passes an empty name, so this overload behaves like the two-argument one called with "".
        return factory.getOrCreateKotlinPackage(cls, "");
    }

    public static KDeclarationContainer getOrCreateKotlinPackage(Class cls, String name) {
        return factory.getOrCreateKotlinPackage(cls, name);
    }

    public static KClass getOrCreateKotlinClass(Class cls) {
        return factory.getOrCreateKotlinClass(cls);
    }

    public static KClass getOrCreateKotlinClass(Class cls, String name) {
        return factory.getOrCreateKotlinClass(cls, name);
    }

    public static KClass[] getOrCreateKotlinClasses(Class[] classes) {
        // A null array fails here with NullPointerException before anything is allocated.
        int size = classes.length;
        // Zero-length input returns the shared empty array rather than allocating a new one.
        if (size == 0) return EMPTY_K_CLASS_ARRAY;
        KClass[] result = new KClass[size];
        for (int idx = 0; idx < size; ++idx) {
            // Each element goes through the single-class overload, so output order matches input
            // order: {String.class, Integer.class} gives a two-element array with String's KClass
            // at index 0.
            result[idx] = getOrCreateKotlinClass(classes[idx]);
        }
        return result;
    }

    /**
     * Assigned during class initialization, before any call to getOrCreateKotlinClasses can read
     * it.
     */
    private static final KClass[] EMPTY_K_CLASS_ARRAY = new KClass[0];

    @SinceKotlin(version = "1.1")
    public static String renderLambdaToString(Lambda lambda) {
        return factory.renderLambdaToString(lambda);
    }

    @SinceKotlin(version = "1.3")
    public static String renderLambdaToString(FunctionBase function) {
        return factory.renderLambdaToString(function);
    }

    public static KFunction function(FunctionReference f) {
        return factory.function(f);
    }

    public static KProperty0 property0(PropertyReference0 property) {
        return factory.property0(property);
    }

    public static KMutableProperty0 mutableProperty0(MutablePropertyReference0 property) {
        return factory.mutableProperty0(property);
    }

    public static KProperty1 property1(PropertyReference1 property) {
        return factory.property1(property);
    }

    public static KMutableProperty1 mutableProperty1(MutablePropertyReference1 property) {
        return factory.mutableProperty1(property);
    }

    public static KProperty2 property2(PropertyReference2 property) {
        return factory.property2(property);
    }

    public static KMutableProperty2 mutableProperty2(MutablePropertyReference2 property) {
        return factory.mutableProperty2(property);
    }

    @SinceKotlin(version = "1.4")
    public static KType typeOf(KClassifier classifier) {
        // The typeOf overloads pass false for isMarkedNullable; the matching nullableTypeOf
        // overloads below pass true.
        return factory.typeOf(classifier, Collections.<KTypeProjection>emptyList(), false);
    }

    /**
     * The Class overloads resolve the class through getOrCreateKotlinClass first; typeOf(Class) and
     * nullableTypeOf(Class) then build with an empty argument list.
     */
    @SinceKotlin(version = "1.4")
    public static KType typeOf(Class klass) {
        return factory.typeOf(getOrCreateKotlinClass(klass), Collections.<KTypeProjection>emptyList(), false);
    }

    @SinceKotlin(version = "1.4")
    public static KType typeOf(Class klass, KTypeProjection arg1) {
        // One projection is wrapped as a one-element list, so a call with a single argument builds
        // the type with exactly that argument.
        return factory.typeOf(getOrCreateKotlinClass(klass), Collections.singletonList(arg1), false);
    }

    @SinceKotlin(version = "1.4")
    public static KType typeOf(Class klass, KTypeProjection arg1, KTypeProjection arg2) {
        // Two projections become a two-element list in call order, so for a map-like class arg1 is
        // the first type argument.
        return factory.typeOf(getOrCreateKotlinClass(klass), Arrays.asList(arg1, arg2), false);
    }

    @SinceKotlin(version = "1.4")
    public static KType typeOf(Class klass, KTypeProjection... args) {
        // Handles three or more arguments, or an explicit array. A call with no projections
        // resolves to typeOf(Class) instead, because Java prefers the fixed-arity overload over
        // the varargs one.
        return factory.typeOf(getOrCreateKotlinClass(klass), ArraysKt.asList(args), false);
    }

    @SinceKotlin(version = "1.4")
    public static KType nullableTypeOf(KClassifier classifier) {
        // Identical to typeOf(KClassifier) except for the true flag, which marks the resulting
        // type as nullable.
        return factory.typeOf(classifier, Collections.<KTypeProjection>emptyList(), true);
    }

    @SinceKotlin(version = "1.4")
    public static KType nullableTypeOf(Class klass) {
        return factory.typeOf(getOrCreateKotlinClass(klass), Collections.<KTypeProjection>emptyList(), true);
    }

    @SinceKotlin(version = "1.4")
    public static KType nullableTypeOf(Class klass, KTypeProjection arg1) {
        return factory.typeOf(getOrCreateKotlinClass(klass), Collections.singletonList(arg1), true);
    }

    @SinceKotlin(version = "1.4")
    public static KType nullableTypeOf(Class klass, KTypeProjection arg1, KTypeProjection arg2) {
        return factory.typeOf(getOrCreateKotlinClass(klass), Arrays.asList(arg1, arg2), true);
    }

    @SinceKotlin(version = "1.4")
    public static KType nullableTypeOf(Class klass, KTypeProjection... args) {
        return factory.typeOf(getOrCreateKotlinClass(klass), ArraysKt.asList(args), true);
    }

    @SinceKotlin(version = "1.4")
    public static KTypeParameter typeParameter(Object container, String name, KVariance variance, boolean isReified) {
        // Returns the parameter without bounds; callers attach them through one of the
        // setUpperBounds overloads below.
        return factory.typeParameter(container, name, variance, isReified);
    }

    @SinceKotlin(version = "1.4")
    public static void setUpperBounds(KTypeParameter typeParameter, KType bound) {
        // The single bound is wrapped in a one-element list, so the factory always receives a List
        // of bounds.
        factory.setUpperBounds(typeParameter, Collections.singletonList(bound));
    }

    @SinceKotlin(version = "1.4")
    public static void setUpperBounds(KTypeParameter typeParameter, KType... bounds) {
        // Several bounds keep their call order in the list passed on. With the fallback factory, a
        // type parameter it did not create fails the cast inside setUpperBounds.
        factory.setUpperBounds(typeParameter, ArraysKt.asList(bounds));
    }
}
