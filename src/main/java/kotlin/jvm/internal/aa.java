package kotlin.jvm.internal;

import kotlin.SinceKotlin;
import kotlin.h_2;

@SinceKotlin(version = "1.4")
public interface aa {
    /**
     * Single accessor returning an h_2 with an unspecified type argument.
     */
    h_2<?> a();
}
