/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a reference to a mutable property without receivers.
 */
package kotlin.jvm.internal;

public class MutablePropertyReference0 implements kotlin.reflect.k {
}
