/*
 * Holds device-code lists for FunctionSupportChecker. The two non-empty lists hold the same eleven
 * codes, and the empty ones match nothing.
 */
package com.evmero.protocol.data;

public class ProtocolConstants {

    public static final int[] EMPTY_CODES = new int[0];
    public static final  int[] SUPPORTED_CODES_1 = {301, 307, 309, 318, 323, 324, 326, 328, 332, 1011, 1029};
    public static final  int[] SUPPORTED_CODES_2 = {301, 307, 309, 318, 323, 324, 326, 328, 332, 1011, 1029};
    public static final  int[] EMPTY_CODES_2 = new int[0];

}
