/*
 * Throws IllegalArgumentException, with no message, for whatever object it is given.
 */
package io;

public abstract class CloseHelper {
    public static void throwUnsupportedType(Object o) {
        throw new IllegalArgumentException();
    }
}
