package com.alredex.vocalremover;

/**
 * The fields are non-final statics. Values rise strictly from a to y, so all are distinct. a
 * (2131623936) is lowest and y (2131623996) highest.
 */
public final class R$mipmap {
    public static int a = 2131623936;
    public static int b = 2131623939;
    public static int c = 2131623950;
    public static int d = 2131623953;
    public static int e = 2131623954;
    public static int f = 2131623961;
    public static int g = 2131623962;
    public static int h = 2131623967;
    public static int i = 2131623968;
    public static int j = 2131623969;
    public static int k = 2131623970;
    public static int l = 2131623971;
    public static int m = 2131623972;
    public static int n = 2131623973;
    public static int o = 2131623974;
    public static int p = 2131623975;
    public static int q = 2131623976;
    public static int r = 2131623980;
    public static int s = 2131623982;
    public static int t = 2131623987;
    public static int u = 2131623988;
    public static int v = 2131623990;
    public static int w = 2131623994;
    public static int x = 2131623995;
    public static int y = 2131623996;
}
