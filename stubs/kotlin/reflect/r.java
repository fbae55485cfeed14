/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a type.
 */
package kotlin.reflect;

public interface r {
}
