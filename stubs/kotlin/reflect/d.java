/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a class reference, a classifier.
 */
package kotlin.reflect;

public interface d extends g {
}
