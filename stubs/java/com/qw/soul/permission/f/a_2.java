/*
 * Stand-in for SoulPermission (not served by any registry here), under the obfuscated names the
 * app calls. The request fragments com.qw.soul.permission.f.a.* are the app's own files.
 */
package com.qw.soul.permission.f;

/** IPermissionActions: what the request fragments do. */
public interface a_2 {
    void a(String[] permissions, com.qw.soul.permission.b.e callback);
}
