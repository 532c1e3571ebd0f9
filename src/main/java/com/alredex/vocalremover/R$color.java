package com.alredex.vocalremover;

/**
 * The fields are non-final statics, so each read sees the current value rather than an inlined
 * constant. Values rise strictly from a to x, so all are distinct.
 */
public final class R$color {
    public static int a = 2131099683;
    public static int b = 2131099697;
    public static int c = 2131099699;
    public static int d = 2131099702;
    public static int e = 2131099704;
    public static int f = 2131099708;
    public static int g = 2131099710;
    public static int h = 2131099713;
    public static int i = 2131099714;
    public static int j = 2131099716;
    public static int k = 2131099719;
    public static int l = 2131099724;
    public static int m = 2131099726;
    public static int n = 2131099733;
    public static int o = 2131099805;
    public static int p = 2131100437;
    public static int q = 2131100438;
    public static int r = 2131100439;
    public static int s = 2131100454;
    public static int t = 2131100462;
    public static int u = 2131100463;
    public static int v = 2131100466;
    public static int w = 2131100474;
    public static int x = 2131100475;
}
