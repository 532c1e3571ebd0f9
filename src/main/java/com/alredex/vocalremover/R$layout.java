package com.alredex.vocalremover;

/**
 * The fields are non-final statics. Values rise strictly along a to z, then continue through A to
 * L. For example, z is 2131492935 and A is 2131492936. So no two fields hold the same value.
 */
public final class R$layout {
    public static int A = 2131492936;
    public static int B = 2131492937;
    public static int C = 2131492938;
    public static int D = 2131492939;
    public static int E = 2131492940;
    public static int F = 2131493007;
    public static int G = 2131493008;
    public static int H = 2131493009;
    public static int I = 2131493016;
    public static int J = 2131493017;
    public static int K = 2131493018;
    public static int L = 2131493019;
    /**
     * a (2131492892) is the lowest value and L (2131493019) the highest.
     */
    public static int a = 2131492892;
    public static int b = 2131492893;
    public static int c = 2131492894;
    public static int d = 2131492895;
    public static int e = 2131492896;
    public static int f = 2131492897;
    public static int g = 2131492898;
    public static int h = 2131492899;
    public static int i = 2131492900;
    public static int j = 2131492919;
    public static int k = 2131492920;
    public static int l = 2131492921;
    public static int m = 2131492922;
    public static int n = 2131492923;
    public static int o = 2131492924;
    public static int p = 2131492925;
    public static int q = 2131492926;
    public static int r = 2131492927;
    public static int s = 2131492928;
    public static int t = 2131492929;
    public static int u = 2131492930;
    public static int v = 2131492931;
    public static int w = 2131492932;
    public static int x = 2131492933;
    public static int y = 2131492934;
    public static int z = 2131492935;
}
