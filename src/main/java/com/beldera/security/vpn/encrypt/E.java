/*
 * Declares static native methods backed by the mtcc library, which is loaded when the class
 * initializes.
 */
package com.beldera.security.vpn.encrypt;

import android.content.pm.PackageInfo;

public class E {
    static {
        // If this load fails, class initialization fails, so none of these native methods can be
        // called.
        System.loadLibrary("mtcc");
    }

    public static native String encode(Object target, PackageInfo packageInfo, String first, String second, boolean flag);
    public static native String decode(Object target, PackageInfo packageInfo, String first, String second);
    public static native int     repp(Object target, PackageInfo packageInfo, Object argument);
}
