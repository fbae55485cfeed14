/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a type projection (an argument of a type).
 */
package kotlin.reflect;

public interface t {
}
