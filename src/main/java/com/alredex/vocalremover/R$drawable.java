package com.alredex.vocalremover;

/**
 * Values rise strictly from a to j, so no two fields share a value.
 */
public final class R$drawable {
    public static int a = 2131230974;
    public static int b = 2131230981;
    public static int c = 2131230982;
    public static int d = 2131230984;
    public static int e = 2131230992;
    public static int f = 2131230993;
    public static int g = 2131230995;
    public static int h = 2131230996;
    public static int i = 2131230997;
    public static int j = 2131231008;
}
