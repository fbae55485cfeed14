/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a type parameter.
 */
package kotlin.reflect;

public interface s {
}
