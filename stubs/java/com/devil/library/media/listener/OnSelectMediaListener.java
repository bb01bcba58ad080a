/*
 * Stand-in for the media selector com.devil.library.media (not served by any registry here).
 */
package com.devil.library.media.listener;

import java.util.List;

public interface OnSelectMediaListener {
    void onSelectMedia(List<String> pathList);
}
