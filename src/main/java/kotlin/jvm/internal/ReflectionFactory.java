package kotlin.jvm.internal;

import java.util.List;

import kotlin.SinceKotlin;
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
 * Fallback factory used by Reflection when the full reflection implementation cannot be loaded.
 */
public class ReflectionFactory {
    private static final String KOTLIN_JVM_FUNCTIONS = "kotlin.jvm.functions.";

    public KClass createKotlinClass(Class javaClass) {
        return new ClassReference(javaClass);
    }

    public KClass createKotlinClass(Class javaClass, String name) {
        // The name is ignored, so the result matches createKotlinClass(Class).
        return new ClassReference(javaClass);
    }

    public KDeclarationContainer getOrCreateKotlinPackage(Class javaClass, String name) {
        return new PackageReference(javaClass, name);
    }

    public KClass getOrCreateKotlinClass(Class javaClass) {
        return new ClassReference(javaClass);
    }

    public KClass getOrCreateKotlinClass(Class javaClass, String name) {
        return new ClassReference(javaClass);
    }

    @SinceKotlin(version = "1.1")
    public String renderLambdaToString(Lambda lambda) {
        // Routed through the FunctionBase overload so lambdas and functions render the same way.
        return renderLambdaToString((FunctionBase) lambda);
    }

    /**
     * The function's class must implement at least one interface, or the [0] lookup throws.
     */
    @SinceKotlin(version = "1.3")
    public String renderLambdaToString(FunctionBase function) {
        // Strips the function package prefix from the name of the first generic interface
        String className = function.getClass().getGenericInterfaces()[0].toString();
        // Example: "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>".
        if (className.startsWith(KOTLIN_JVM_FUNCTIONS)) {
            className = className.substring(KOTLIN_JVM_FUNCTIONS.length());
        }
        return className;
    }

    @SinceKotlin(version = "1.4")
    public KType typeOf(KClassifier classifier, List<KTypeProjection> arguments, boolean isMarkedNullable) {
        return new TypeReference(classifier, arguments, isMarkedNullable);
    }

    @SinceKotlin(version = "1.4")
    public KTypeParameter typeParameter(Object container, String name, KVariance variance, boolean isReified) {
        return new TypeParameterReference(container, name, variance, isReified);
    }

    /**
     * typeParameter must be a TypeParameterReference, as created by this factory; any other kind
     * fails the cast.
     */
    @SinceKotlin(version = "1.4")
    public void setUpperBounds(KTypeParameter typeParameter, List<KType> bounds) {
        ((TypeParameterReference) typeParameter).setUpperBounds(bounds);
    }

    /**
     * References are returned unchanged; no wrapper is created.
     */
    public KFunction function(FunctionReference f) { return f; }

    public KMutableProperty0 mutableProperty0(MutablePropertyReference0 f) { return f; }

    public KMutableProperty1 mutableProperty1(MutablePropertyReference1 f) { return f; }

    public KMutableProperty2 mutableProperty2(MutablePropertyReference2 f) { return f; }

    public KProperty0 property0(PropertyReference0 f) { return f; }

    public KProperty1 property1(PropertyReference1 f) { return f; }

    public KProperty2 property2(PropertyReference2 f) { return f; }
}
