/*
 * Stand-in for the Shanyan one-tap login SDK (com.chuanglan.shanyan_sdk, not served by any
 * registry here), obfuscated name: the second listener the app hands a_2.a(...); the app
 * overrides none of its methods, and the stand-in never calls it.
 */
package com.chuanglan.shanyan_sdk.d;

public interface c_2 {
}
