package kotlin.jvm.internal;

import kotlin.Function;
import kotlin.SinceKotlin;

@SinceKotlin(version = "1.4")
public interface FunctionAdapter {
    /**
     * Single accessor returning a Function with an unspecified type argument.
     */
    Function<?> getFunctionDelegate();
}
