/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a package or declaration container.
 */
package kotlin.reflect;

public interface h {
}
