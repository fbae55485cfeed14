/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * the variance of a type parameter.
 */
package kotlin.reflect;

public enum KVariance {
    INVARIANT, IN, OUT
}
