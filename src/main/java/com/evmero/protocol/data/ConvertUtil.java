/*
 * Stateless static helpers that convert between bytes, 16-bit values, ints and hex strings, and
 * scan received byte streams for an end marker. The hex helpers chain together: bytesToHexPairs
 * renders each byte as two uppercase digits split by splitHexPairs, bytesToIntArray parses those
 * pairs back into unsigned values, and containsEndMarker reads record lengths through
 * bytesToIntArray. combineBytes rejoins the high and low halves that toHighByte and toLowByte
 * split off.
 */
package com.evmero.protocol.data;

import com.inuker.bluetooth.library.a.a_2;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.evmero.protocol.constant.GattConstants;

import java.util.List;
import java.util.UUID;

public class ConvertUtil {

    public static byte toHighByte(short src) {
        return (byte) (src >> 8);
    }

    public static byte toLowByte(short src) {
        return (byte) (src & 0xFF);
    }

    /**
     * Because << binds tighter than &, the sign-extended high byte is shifted and then cut to 16
     * bits, and low & 0xFF stops sign extension, so the result stays within 0..65535: high (byte)
     * 0x80 with low (byte) 0xFF gives 0x80FF = 33023.
     */
    public static int combineBytes(byte high, byte low) {
        return (high << 8 & 0xFFFF) | (low & 0xFF);
    }

    public static final int hexToInt(String hex) {
        return Integer.valueOf(hex, 16);
    }

    /**
     * Pairs the characters and appends the separator after every pair, including the last; odd
     * input leaves a one-character final group, so "A1B2C" with ":" gives "A1:B2:C:".
     */
    public static String insertSeparator(String hexStr, String separator) {
        String[] result;
        result = new String[hexStr.length() / 2 + (hexStr.length() / 2 * 2 < hexStr.length() ? 1 : 0)];
        int p = 0;
        for (int i = 0; i < hexStr.length(); i++) {
            if (i % 2 == 0) {
                result[p] = "" + hexStr.charAt(i);
            } else {
                result[p] = result[p] + hexStr.charAt(i);
                p++;
            }
        }

        StringBuffer strBuf = new StringBuffer();
        for (int j = 0; j < result.length; j++) {
            strBuf.append(result[j] + separator);
        }
        return new String(strBuf);
    }

    /**
     * A nibble lookup gives two uppercase digits per byte, and the empty separator leaves them
     * joined, so {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static final String bytesToHex(byte[] bytes) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xF0;
            hexChars[j * 2] = hexDigits[v >> 4];
            int v1 = bytes[j] & 0xF;
            hexChars[j * 2 + 1] = hexDigits[v1];
        }
        return insertSeparator(new String(hexChars), "");
    }

    public static int[] stringToIntArray(String string) {
        // The 5-minute reader joins its values with commas; the HRV reader writes one digit each.
        String[] array = string.split(string.contains(",") ? "," : "");
        int[] result = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            // "123" splits into [1, 2, 3]. Any non-digit piece makes Integer.valueOf throw
            // NumberFormatException, and that includes the single empty piece an empty input
            // yields.
            result[i] = Integer.valueOf(array[i]);
        }
        return result;
    }

    /*
     * 将int的数组转换成一个字符串
     * int[] array = {2, 3}
     * return "23"
     * */
    public static String intArrayToString(int[] array) {
        // Values are joined with no separator, so {12, 3} gives "123", and stringToIntArray would
        // read that back as [1, 2, 3]; null or empty input gives an empty string.
        StringBuffer sb = new StringBuffer();
        if (array != null && array.length != 0) {
            for (int i = 0; i < array.length; i++) {
                if (i == array.length - 1) {
                    sb.append(array[i]);
                } else {
                    sb.append(array[i] + "");
                }
            }
            return sb.toString();
        }
        return sb.toString();
    }

    /**
     * Stops at the first service whose UUID equals GattConstants.SERVICE_1530; a profile with no
     * services yields false.
     */
    public static boolean containsVendorService(BleGattProfile profile) {
        boolean hasVendorService = false;
        List<BleGattService> services = profile.a();
        for (BleGattService service : services) {
            UUID srvId = service.a();
            if (srvId.equals(GattConstants.SERVICE_1530)) {
                hasVendorService = true;
                break;
            }
        }
        a_2.a(hasVendorService ? "" : "");
        return hasVendorService;
    }

    /*
     * int转byte[]
     *
     * @return byte[]
     */
    public static byte[] intToBytes(int num) {
        // Big-endian: the shifts are 24, 16, 8 and 0, so 0x01020304 becomes {1, 2, 3, 4}.
        byte[] byteNum = new byte[4];
        for (int ix = 0; ix < 4; ++ix) {
            int offset = 32 - (ix + 1) * 8;
            byteNum[ix] = (byte) ((num >> offset) & 0xff);
        }
        return byteNum;
    }

    /**
     * When one argument is null, the other array itself is returned rather than a copy; when both
     * are null, an empty array is returned.
     */
    public static byte[] concatBytes(byte[] b1, byte[] b2) {
        if (b1 != null || b2 != null) {
            if (b1 == null) {
                return b2;
            } else if (b2 == null) {
                return b1;
            } else {
                byte[] b3 = new byte[b1.length + b2.length];
                System.arraycopy(b1, 0, b3, 0, b1.length);
                System.arraycopy(b2, 0, b3, b1.length, b2.length);
                return b3;
            }
        } else {
            return new byte[0];
        }

    }

    /**
     * Convert hex string to byte[]
     *
     * @param hexString the hex string
     * @return byte[]
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        // An odd length drops the last character. "0AFF" gives {0x0A, (byte) 0xFF}, and a non-hex
        // pair makes parseInt throw NumberFormatException.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            String subStr = hexString.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) (Integer.parseInt(subStr, 16) & 0xff);
        }
        return bytes;
    }

    /**
     * Converts bytes to their unsigned int values.
     *
     * @param bytes the bytes
     * @return the int values
     */
    public static final int[] bytesToIntArray(byte[] bytes) {
        // Parsing two-digit hex pairs yields unsigned values 0..255, so (byte) 0xFF gives 255, not
        // -1.
        String[] result = bytesToHexPairs(bytes);
        int[] intResult = new int[result.length];
        for (int i = 0; i < intResult.length; i++) {
            intResult[i] = Integer.valueOf(result[i], 16);
        }
        return intResult;
    }

    public static String[] splitHexPairs(String hexStr) {
        String[] result;
        result = new String[hexStr.length() / 2 + (hexStr.length() / 2 * 2 < hexStr.length() ? 1 : 0)];
        int p = 0;
        for (int i = 0; i < hexStr.length(); i++) {
            if (i % 2 == 0) {
                result[p] = "" + hexStr.charAt(i);
            } else {
                result[p] = result[p] + hexStr.charAt(i);
                p++;
            }
        }
        return result;
    }

    public static final String[] bytesToHexPairs(byte[] bytes) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xF0;
            hexChars[j * 2] = hexDigits[v >> 4];
            int v1 = bytes[j] & 0xF;
            hexChars[j * 2 + 1] = hexDigits[v1];
        }
        return splitHexPairs(new String(hexChars));
    }


    /**
     * 检测是否检测到包尾
     */
    public static boolean containsEndMarker(byte[] bytes) {
        // Each record starts with an unsigned length byte followed by that many bytes; the length
        // is taken from bytesToIntArray, so 0xC8 counts as 200. size marks the next record start,
        // and only those indexes are checked.
        int[] result_recycle;
        result_recycle = bytesToIntArray(bytes);

        for (int i = 0, size = 0; i < bytes.length; i++) {

            if (size == i) {
                // A record matches when three bytes follow its length byte, the first of them is
                // 0x03, and the next two are FF FF, E7 FE or 01 00. Example: {02, AA, BB, 03, 03,
                // FF, FF} skips the first record to size 3, then finds 03 FF FF and returns true.
                if (size + 3 < bytes.length && bytes[size + 1] == 0x03) {
                    if ((bytes[size + 2] == -1 && bytes[size + 3] == -1) || (bytes[size + 2] == -25 && bytes[size + 3] == -2) || (bytes[size + 2] == 0x01 && bytes[size + 3] == 0x00)) {
                        return true;
                    }
                }

                int len = result_recycle[size];
                size += 1 + len;
            }
        }
        return false;
    }

}
