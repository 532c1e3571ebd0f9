// Stand-in for the native library's AudioMixJni. The real arpkn() returns a public key hidden in the
// native code, which nobody here holds: this one hands out none, so every check decrypting with it
// stays closed (login state, VIP dates, free counts).
package com.mediajni;

public class AudioMixJni {
    private static final AudioMixJni INSTANCE = new AudioMixJni();

    public static AudioMixJni getInstance() {
        return INSTANCE;
    }

    /** No key: "" (RsaCrypto then fails and returns ""). */
    public String arpkn() {
        return "";
    }
}
