package com.alredex.vocalremover;

public final class R$styleable {
    public static int[] a = {2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649};
    public static int[] b = {2130968939, 2130969512};
    public static int[] c = {2130968923, 2130969448};
    public static int[] d = {2130969449};
    /**
     * 0 is in range for a, b, c and d. The shortest of them, d, has one entry.
     */
    public static int e = 0;
    /**
     * f has 9 entries, and g through o hold 0 to 8. Each is an in-range position, from the first
     * entry (g) to the last (o).
     */
    public static int[] f = {2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758,
            2130969759, 2130969760};
    public static int g = 0;
    public static int h = 1;
    public static int i = 2;
    public static int j = 3;
    public static int k = 4;
    public static int l = 5;
    public static int m = 6;
    public static int n = 7;
    public static int o = 8;
}
