package com.alredex.vocalremover;

/**
 * The fields are non-final, so reads are not inlined as compile-time constants. Values rise from a
 * to c.
 */
public final class R$anim {
    public static int a = 2130771980;
    public static int b = 2130771998;
    public static int c = 2130771999;
}
