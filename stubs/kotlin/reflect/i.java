/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a function.
 */
package kotlin.reflect;

public interface i {
}
