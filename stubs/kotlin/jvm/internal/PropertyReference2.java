/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a reference to a property with two receivers.
 */
package kotlin.jvm.internal;

public class PropertyReference2 implements kotlin.reflect.q {
}
