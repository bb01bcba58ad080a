/*
 * Stand-in for SoulPermission (not served by any registry here), under the obfuscated names the
 * app calls. The request fragments com.qw.soul.permission.f.a.* are the app's own files.
 */
package com.qw.soul.permission.b;

/** SpecialPermissionListener */
public interface f {
    void a(com.qw.soul.permission.a.c_2 permission);

    void b(com.qw.soul.permission.a.c_2 permission);
}
