package com.evmero.protocol.util;

/**
 * 求和校验
 */
public class ChecksumUtil {

    /**
     * The unsigned sum of the bytes, kept to 16 bits like the check parameter it is compared with.
     */
    public static int compute(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return sum & 0xFFFF;
    }
}
