package com.alredex.vocalremover;

/**
 * The fields are non-final statics. Values rise strictly from a to c.
 */
public final class R$style {
    public static int a = 2131886364;
    public static int b = 2131886368;
    public static int c = 2131887197;
}
