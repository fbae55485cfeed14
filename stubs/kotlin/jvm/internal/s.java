/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a class reference holding its Java class.
 */
package kotlin.jvm.internal;

public class s implements kotlin.reflect.d {
    final Class javaClass;

    public s(Class javaClass) {
        this.javaClass = javaClass;
    }
}
