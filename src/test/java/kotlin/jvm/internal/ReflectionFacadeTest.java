package kotlin.jvm.internal;

import static org.junit.Assert.*;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.*;
import org.junit.Test;

public class ReflectionFacadeTest {
    static class L extends Lambda implements Function1<String, Integer> {
    }

    interface G<T> {
    }

    static class F implements G<String>, ab {
    }

    @Test
    public void classReferences() {
        assertSame(String.class, ((s) an.a(String.class)).javaClass);
        assertSame(Integer.class, ((s) an.c(Integer.class)).javaClass);
        d[] refs = an.a(new Class[] {Long.class, String.class});
        assertSame(Long.class, ((s) refs[0]).javaClass);
        assertSame(String.class, ((s) refs[1]).javaClass);
        assertEquals(0, an.a(new Class[0]).length);
        assertSame(an.a(new Class[0]), an.a(new Class[0]));
        al p = (al) an.b(String.class);
        assertSame(String.class, p.javaClass);
        assertEquals("", p.name);
        assertEquals("kotlin", ((al) an.b(Long.class, "kotlin")).name);
    }

    private static void check(r type, boolean nullable, t... args) {
        aw w = (aw) type;
        assertSame(String.class, ((s) w.classifier).javaClass);
        assertEquals(Arrays.asList(args), w.arguments);
        assertEquals(nullable, w.nullable);
    }

    @Test
    public void typeReferences() {
        t x = new t() {}, y = new t() {}, z = new t() {};
        g cls = an.c(String.class);
        check(an.a(cls), false);
        check(an.d(String.class), false);
        check(an.a(String.class, x), false, x);
        check(an.a(String.class, x, y), false, x, y);
        check(an.a(String.class, x, y, z), false, x, y, z);
        check(an.b(cls), true);
        check(an.e(String.class), true);
        check(an.b(String.class, y), true, y);
        check(an.b(String.class, y, x), true, y, x);
        check(an.b(String.class, z, y, x), true, z, y, x);
    }

    @Test
    public void typeParameters() {
        au p = (au) an.a("C", "T", KVariance.OUT, true);
        assertEquals("C", p.container);
        assertEquals("T", p.name);
        assertSame(KVariance.OUT, p.variance);
        assertTrue(p.reified);
        r a = an.d(String.class), b = an.e(Long.class);
        an.a(p, a);
        assertEquals(Arrays.asList(a), p.bounds);
        an.a(p, b, a);
        assertEquals(Arrays.asList(b, a), p.bounds);
    }

    @Test
    public void names() {
        assertEquals("Function1<java.lang.String, java.lang.Integer>", an.a(new L()));
        assertEquals("kotlin.jvm.internal.ReflectionFacadeTest$G<java.lang.String>", an.a(new F()));
    }

    @Test
    public void referencesComeBackUnchanged() {
        FunctionReference f = new FunctionReference();
        PropertyReference0 p0 = new PropertyReference0();
        PropertyReference1 p1 = new PropertyReference1();
        PropertyReference2 p2 = new PropertyReference2();
        MutablePropertyReference0 m0 = new MutablePropertyReference0();
        MutablePropertyReference1 m1 = new MutablePropertyReference1();
        MutablePropertyReference2 m2 = new MutablePropertyReference2();
        assertSame(f, an.a(f));
        assertSame(p0, an.a(p0));
        assertSame(p1, an.a(p1));
        assertSame(p2, an.a(p2));
        assertSame(m0, an.a(m0));
        assertSame(m1, an.a(m1));
        assertSame(m2, an.a(m2));
    }
}
