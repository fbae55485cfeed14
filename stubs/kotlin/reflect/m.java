/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a mutable property with two receivers.
 */
package kotlin.reflect;

public interface m {
}
