/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * marks the Kotlin version a member appeared in.
 */
package kotlin;

public @interface SinceKotlin {
    String version();
}
