package com.evmero.protocol.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConvertUtilTest {
    @Test
    public void anEndMarkerIsFoundAndALastSegmentNearTheEndIsNone() {
        // segments: a length byte, then the type; 03 with 01 00 is the end marker
        assertTrue(ConvertUtil.containsEndMarker(new byte[]{0x01, 0x05, 0x03, 0x03, 0x01, 0x00}));
        assertFalse(ConvertUtil.containsEndMarker(new byte[]{0x01, 0x05, 0x00}));
    }
}
