package com.alredex.vocalremover;

/**
 * The fields are non-final, so reads are not inlined. Values rise strictly along a to z, A to Z,
 * a0 to z0, A0 to Z0, a1 to z1, then A1 to Q1. Neighbouring runs meet without overlap: z is
 * 2131820659 and A is 2131820660. Likewise z0 is 2131820854 and A0 is 2131820855. So all values
 * are distinct.
 */
public final class R$string {
    public static int A = 2131820660;
    public static int A0 = 2131820855;
    public static int A1 = 2131820948;
    public static int B = 2131820661;
    public static int B0 = 2131820859;
    public static int B1 = 2131820949;
    public static int C = 2131820662;
    public static int C0 = 2131820861;
    public static int C1 = 2131820951;
    public static int D = 2131820663;
    public static int D0 = 2131820863;
    public static int D1 = 2131820953;
    public static int E = 2131820664;
    public static int E0 = 2131820871;
    public static int E1 = 2131820954;
    public static int F = 2131820665;
    public static int F0 = 2131820872;
    public static int F1 = 2131820955;
    public static int G = 2131820666;
    public static int G0 = 2131820873;
    public static int G1 = 2131820956;
    public static int H = 2131820668;
    public static int H0 = 2131820874;
    public static int H1 = 2131820957;
    public static int I = 2131820670;
    public static int I0 = 2131820875;
    public static int I1 = 2131820959;
    public static int J = 2131820671;
    public static int J0 = 2131820876;
    public static int J1 = 2131820960;
    public static int K = 2131820672;
    public static int K0 = 2131820878;
    public static int K1 = 2131820961;
    public static int L = 2131820673;
    public static int L0 = 2131820879;
    public static int L1 = 2131820962;
    public static int M = 2131820674;
    public static int M0 = 2131820880;
    public static int M1 = 2131820963;
    public static int N = 2131820675;
    public static int N0 = 2131820881;
    public static int N1 = 2131820965;
    public static int O = 2131820678;
    public static int O0 = 2131820882;
    public static int O1 = 2131820966;
    public static int P = 2131820680;
    public static int P0 = 2131820883;
    public static int P1 = 2131820967;
    public static int Q = 2131820682;
    public static int Q0 = 2131820884;
    /**
     * Q1 (2131820971) ends the last run, which has no R1 to Z1. It is the highest value in the
     * class.
     */
    public static int Q1 = 2131820971;
    public static int R = 2131820683;
    public static int R0 = 2131820885;
    public static int S = 2131820685;
    public static int S0 = 2131820887;
    public static int T = 2131820688;
    public static int T0 = 2131820888;
    public static int U = 2131820689;
    public static int U0 = 2131820889;
    public static int V = 2131820690;
    public static int V0 = 2131820890;
    public static int W = 2131820691;
    public static int W0 = 2131820892;
    public static int X = 2131820693;
    public static int X0 = 2131820893;
    public static int Y = 2131820702;
    public static int Y0 = 2131820894;
    public static int Z = 2131820703;
    public static int Z0 = 2131820896;
    /**
     * a (2131820571) is the lowest value in the class.
     */
    public static int a = 2131820571;
    public static int a0 = 2131820707;
    public static int a1 = 2131820897;
    public static int b = 2131820574;
    public static int b0 = 2131820712;
    public static int b1 = 2131820898;
    public static int c = 2131820575;
    public static int c0 = 2131820716;
    public static int c1 = 2131820901;
    public static int d = 2131820578;
    public static int d0 = 2131820721;
    public static int d1 = 2131820902;
    public static int e = 2131820591;
    public static int e0 = 2131820762;
    public static int e1 = 2131820904;
    public static int f = 2131820592;
    public static int f0 = 2131820763;
    public static int f1 = 2131820905;
    public static int g = 2131820593;
    public static int g0 = 2131820833;
    public static int g1 = 2131820906;
    public static int h = 2131820594;
    public static int h0 = 2131820834;
    public static int h1 = 2131820915;
    public static int i = 2131820595;
    public static int i0 = 2131820837;
    public static int i1 = 2131820916;
    public static int j = 2131820598;
    public static int j0 = 2131820838;
    public static int j1 = 2131820923;
    public static int k = 2131820599;
    public static int k0 = 2131820839;
    public static int k1 = 2131820924;
    public static int l = 2131820603;
    public static int l0 = 2131820840;
    public static int l1 = 2131820925;
    public static int m = 2131820605;
    public static int m0 = 2131820841;
    public static int m1 = 2131820926;
    public static int n = 2131820606;
    public static int n0 = 2131820842;
    public static int n1 = 2131820927;
    public static int o = 2131820607;
    public static int o0 = 2131820843;
    public static int o1 = 2131820928;
    public static int p = 2131820610;
    public static int p0 = 2131820844;
    public static int p1 = 2131820929;
    public static int q = 2131820613;
    public static int q0 = 2131820845;
    public static int q1 = 2131820930;
    public static int r = 2131820614;
    public static int r0 = 2131820846;
    public static int r1 = 2131820932;
    public static int s = 2131820616;
    public static int s0 = 2131820847;
    public static int s1 = 2131820934;
    public static int t = 2131820628;
    public static int t0 = 2131820848;
    public static int t1 = 2131820939;
    public static int u = 2131820635;
    public static int u0 = 2131820849;
    public static int u1 = 2131820940;
    public static int v = 2131820636;
    public static int v0 = 2131820850;
    public static int v1 = 2131820941;
    public static int w = 2131820637;
    public static int w0 = 2131820851;
    public static int w1 = 2131820942;
    public static int x = 2131820638;
    public static int x0 = 2131820852;
    public static int x1 = 2131820943;
    public static int y = 2131820658;
    public static int y0 = 2131820853;
    public static int y1 = 2131820944;
    public static int z = 2131820659;
    public static int z0 = 2131820854;
    public static int z1 = 2131820945;
}
