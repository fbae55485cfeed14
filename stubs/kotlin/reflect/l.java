/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a mutable property with one receiver.
 */
package kotlin.reflect;

public interface l {
}
