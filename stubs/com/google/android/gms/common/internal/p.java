/*
 * Stand-in for the Play services precondition helper, which is not served: the null checks that
 * the component runtime calls.
 */
package com.google.android.gms.common.internal;

public final class p {
    private p() {
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
