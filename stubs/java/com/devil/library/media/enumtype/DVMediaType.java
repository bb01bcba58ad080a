/*
 * Stand-in for the media selector com.devil.library.media (not served by any registry here).
 */
package com.devil.library.media.enumtype;

public enum DVMediaType {
    ALL
}
