/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a reference to a mutable property with two receivers.
 */
package kotlin.jvm.internal;

public class MutablePropertyReference2 implements kotlin.reflect.m {
}
