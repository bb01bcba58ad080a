/*
 * Stand-in for SoulPermission (not served by any registry here), under the obfuscated names the
 * app calls. The request fragments com.qw.soul.permission.f.a.* are the app's own files.
 */
package com.qw.soul.permission.a;

/** Special: a special permission; the app asks for none. */
public enum c_2 {
}
