package com.alredex.vocalremover;

/**
 * The single field is non-final, so its value is read at each use.
 */
public final class R$array {
    public static int a = 2130903041;
}
