package com.alredex.vocalremover;

/**
 * Declares no fields, so there is nothing here to refer to.
 */
public final class R$dimen {
}
