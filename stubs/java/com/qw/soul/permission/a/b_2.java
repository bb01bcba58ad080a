/*
 * Stand-in for SoulPermission (not served by any registry here), under the obfuscated names the
 * app calls. The request fragments com.qw.soul.permission.f.a.* are the app's own files.
 */
package com.qw.soul.permission.a;

/** Permissions: the names asked for together. */
public class b_2 {
    private final String[] names;

    private b_2(String[] names) {
        this.names = names;
    }

    /** build */
    public static b_2 a(String... names) {
        return new b_2(names);
    }

    /** getPermissionsString */
    public String[] a() {
        return names;
    }
}
