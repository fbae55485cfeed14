/*
 * Small replacement for a Kotlin runtime piece no registry serves:
 * a reference to a function.
 */
package kotlin.jvm.internal;

public class FunctionReference implements kotlin.reflect.i {
}
