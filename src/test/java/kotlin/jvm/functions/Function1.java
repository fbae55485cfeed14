package kotlin.jvm.functions;

/** Test-only: a function interface in the package whose prefix the names drop. */
public interface Function1<P, R> {
}
