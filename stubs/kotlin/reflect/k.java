/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a mutable property without receivers.
 */
package kotlin.reflect;

public interface k {
}
