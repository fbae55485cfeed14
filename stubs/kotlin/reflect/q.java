/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a property with two receivers.
 */
package kotlin.reflect;

public interface q {
}
