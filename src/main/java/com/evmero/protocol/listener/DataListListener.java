/*
 * Hands over a whole List of EcgDetectResult at once and is not MarkerCallback-tagged.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.model.data.EcgDetectResult;
import java.util.List;

public interface DataListListener {
    void onDataList(List<EcgDetectResult> entities);
}
