/*
 * Stand-in for SoulPermission (not served by any registry here), under the obfuscated names the
 * app calls. The request fragments com.qw.soul.permission.f.a.* are the app's own files.
 */
package com.qw.soul.permission.b;

/** CheckRequestPermissionListener */
public interface a_2 {
    /** onPermissionOk */
    void a(com.qw.soul.permission.a.a_2 permission);

    /** onPermissionDenied */
    void b(com.qw.soul.permission.a.a_2 permission);
}
