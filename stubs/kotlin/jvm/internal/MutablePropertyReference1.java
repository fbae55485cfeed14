/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a reference to a mutable property with one receiver.
 */
package kotlin.jvm.internal;

public class MutablePropertyReference1 implements kotlin.reflect.l {
}
