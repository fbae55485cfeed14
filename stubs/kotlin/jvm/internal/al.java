/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a package reference holding its Java class and name.
 */
package kotlin.jvm.internal;

public class al implements kotlin.reflect.h {
    final Class javaClass;
    final String name;

    public al(Class javaClass, String name) {
        this.javaClass = javaClass;
        this.name = name;
    }
}
