/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a reference to a property without receivers.
 */
package kotlin.jvm.internal;

public class PropertyReference0 implements kotlin.reflect.o {
}
