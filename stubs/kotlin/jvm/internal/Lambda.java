/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * the base of compiled lambdas, which are functions.
 */
package kotlin.jvm.internal;

public abstract class Lambda implements ab {
}
