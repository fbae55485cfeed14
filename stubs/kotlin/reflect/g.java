/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a classifier (what a type is built on).
 */
package kotlin.reflect;

public interface g {
}
