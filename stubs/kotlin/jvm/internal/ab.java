/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * the base of compiled functions.
 */
package kotlin.jvm.internal;

public interface ab {
}
