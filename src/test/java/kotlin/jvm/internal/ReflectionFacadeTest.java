/*
 * Exercises the static Reflection facade and checks its results against what the fallback
 * ReflectionFactory builds: class and package references that expose their Java class,
 * TypeReference types, TypeParameterReference parameters, and references returned unchanged. The
 * helper classes L and F give renderLambdaToString two cases. L is a lambda implementing a
 * function interface; F is a FunctionBase whose first interface lies outside the function package.
 */
package kotlin.jvm.internal;

import static org.junit.Assert.*;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.*;
import org.junit.Test;

public class ReflectionFacadeTest {
    /**
     * Arity 1 matches Function1's single argument. L's only declared generic interface is
     * Function1<String, Integer>, so its rendered name loses the package prefix.
     */
    static class L extends Lambda<Integer> implements Function1<String, Integer> {
        L() {
            super(1);
        }

        @Override
        public Integer invoke(String s) {
            return s.length();
        }
    }

    interface G<T> {
    }

    /**
     * G<String> is listed before FunctionBase, so renderLambdaToString reads G. Because G is not
     * in the function package, its full name is kept.
     */
    static class F implements G<String>, FunctionBase<Object> {
        @Override
        public int getArity() {
            return 0;
        }
    }

    /**
     * Unwraps a class or package reference to its Java class; the cast fails for any reference
     * that is not class-based.
     */
    private static Class<?> jClass(Object reference) {
        return ((ClassBasedDeclarationContainer) reference).getJClass();
    }

    @Test
    public void classReferences() {
        assertSame(String.class, jClass(Reflection.createKotlinClass(String.class)));
        assertSame(Integer.class, jClass(Reflection.getOrCreateKotlinClass(Integer.class)));
        KClass[] refs = Reflection.getOrCreateKotlinClasses(new Class[] {Long.class, String.class});
        assertSame(Long.class, jClass(refs[0]));
        assertSame(String.class, jClass(refs[1]));
        assertEquals(0, Reflection.getOrCreateKotlinClasses(new Class[0]).length);
        // Two empty inputs give the very same array, because the shared empty array is returned
        // instead of a new one.
        assertSame(Reflection.getOrCreateKotlinClasses(new Class[0]), Reflection.getOrCreateKotlinClasses(new Class[0]));
        // The one-argument form passes an empty name, so only the result's type is checked here.
        assertTrue(Reflection.getOrCreateKotlinPackage(String.class) instanceof PackageReference);
        assertSame(Long.class, jClass(Reflection.getOrCreateKotlinPackage(Long.class, "kotlin")));
    }

    private static void check(KType type, boolean nullable, KTypeProjection... args) {
        TypeReference reference = (TypeReference) type;
        // Every type built in typeReferences uses String, so only the arguments and the
        // nullability vary between checks.
        assertSame(String.class, jClass(reference.getClassifier()));
        assertEquals(Arrays.asList(args), reference.getArguments());
        assertEquals(nullable, reference.isMarkedNullable());
    }

    @Test
    public void typeReferences() {
        // Three distinct projections let the check catch a wrong argument order; the nullable
        // calls pass them in reverse order.
        KTypeProjection x = KTypeProjection.invariant(Reflection.typeOf(Long.class)),
                y = KTypeProjection.invariant(Reflection.typeOf(Integer.class)),
                z = KTypeProjection.invariant(Reflection.typeOf(Short.class));
        KClassifier cls = Reflection.getOrCreateKotlinClass(String.class);
        // Covers each overload in turn: classifier, no argument, one argument, two arguments, and
        // varargs with three.
        check(Reflection.typeOf(cls), false);
        check(Reflection.typeOf(String.class), false);
        check(Reflection.typeOf(String.class, x), false, x);
        check(Reflection.typeOf(String.class, x, y), false, x, y);
        check(Reflection.typeOf(String.class, x, y, z), false, x, y, z);
        check(Reflection.nullableTypeOf(cls), true);
        check(Reflection.nullableTypeOf(String.class), true);
        check(Reflection.nullableTypeOf(String.class, y), true, y);
        check(Reflection.nullableTypeOf(String.class, y, x), true, y, x);
        check(Reflection.nullableTypeOf(String.class, z, y, x), true, z, y, x);
    }

    @Test
    public void typeParameters() {
        TypeParameterReference p = (TypeParameterReference) Reflection.typeParameter("C", "T", KVariance.OUT, true);
        // The assertion expects the two references to be equal even though their variance and
        // reification differ, so those two values don't take part in equality.
        assertEquals(new TypeParameterReference("C", "T", KVariance.INVARIANT, false), p);
        assertSame(KVariance.OUT, p.getVariance());
        assertTrue(p.isReified());
        KType a = Reflection.typeOf(String.class), b = Reflection.nullableTypeOf(Long.class);
        Reflection.setUpperBounds(p, a);
        assertEquals(Arrays.asList(a), p.getUpperBounds());
        TypeParameterReference q = (TypeParameterReference) Reflection.typeParameter("C", "U", KVariance.IN, false);
        // The varargs form must keep the given order, b before a.
        Reflection.setUpperBounds(q, b, a);
        assertEquals(Arrays.asList(b, a), q.getUpperBounds());
    }

    @Test
    public void names() {
        // The prefix is stripped from Function1; F's G<String> is kept in full, with its
        // nested-class name.
        assertEquals("Function1<java.lang.String, java.lang.Integer>", Reflection.renderLambdaToString(new L()));
        assertEquals("kotlin.jvm.internal.ReflectionFacadeTest$G<java.lang.String>", Reflection.renderLambdaToString(new F()));
    }

    @Test
    public void referencesComeBackUnchanged() {
        // Each reference must come back as the same object, because the factory returns it without
        // wrapping it.
        FunctionReference f = new FunctionReference(0);
        PropertyReference0 p0 = new PropertyReference0Impl(String.class, "p0", "getP0()", 0);
        PropertyReference1 p1 = new PropertyReference1Impl(String.class, "p1", "getP1()", 0);
        PropertyReference2 p2 = new PropertyReference2Impl(String.class, "p2", "getP2()", 0);
        MutablePropertyReference0 m0 = new MutablePropertyReference0Impl(String.class, "m0", "getM0()", 0);
        MutablePropertyReference1 m1 = new MutablePropertyReference1Impl(String.class, "m1", "getM1()", 0);
        MutablePropertyReference2 m2 = new MutablePropertyReference2Impl(String.class, "m2", "getM2()", 0);
        assertSame(f, Reflection.function(f));
        assertSame(p0, Reflection.property0(p0));
        assertSame(p1, Reflection.property1(p1));
        assertSame(p2, Reflection.property2(p2));
        assertSame(m0, Reflection.mutableProperty0(m0));
        assertSame(m1, Reflection.mutableProperty1(m1));
        assertSame(m2, Reflection.mutableProperty2(m2));
    }
}
