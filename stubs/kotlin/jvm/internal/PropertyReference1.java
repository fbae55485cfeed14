/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a reference to a property with one receiver.
 */
package kotlin.jvm.internal;

public class PropertyReference1 implements kotlin.reflect.p {
}
