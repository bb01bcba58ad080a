/*
 * Stand-in for the Shanyan one-tap login SDK (com.chuanglan.shanyan_sdk, not served by any
 * registry here), obfuscated name: the listener that gets the one-tap login answer (code 1000
 * with the token, or another code with the reason).
 */
package com.chuanglan.shanyan_sdk.d;

public interface d_2 {
    void a(int code, String result);
}
