/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a generic marker that aa returns.
 */
package kotlin;

public interface h_2<R> {
}
