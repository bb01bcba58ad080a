/*
 * Generic interface with type parameter V and no members.
 */
package com.telsanix.module_circle.mvp.subject;

public interface Viewable<V> {
}
