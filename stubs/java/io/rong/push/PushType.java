/*
 * Stand-in for RongCloud Push (not served by any registry here): the channel a push came by.
 */
package io.rong.push;

public enum PushType { RONG }
