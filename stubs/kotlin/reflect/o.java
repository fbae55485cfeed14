/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a property without receivers.
 */
package kotlin.reflect;

public interface o {
}
