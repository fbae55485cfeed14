/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a property with one receiver.
 */
package kotlin.reflect;

public interface p {
}
