/*
 * Signs a parameter map. Each value is joined after its key in sorted key order, the result is
 * hashed with HMAC-SHA256 under the given key, and the digest is returned as uppercase hex.
 */
package com.telsanix.health.common.util;

import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {

    private static String hmacSha256(String msg, String secret) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(keySpec);
            byte[] rawHmac = mac.doFinal(msg.getBytes("UTF-8"));
            String sb = toHex(rawHmac);
            return sb;
        } catch (Exception e) {
            // Any failure, such as a null secret, returns null instead of a signature.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keys sort in String order, and any "sign" entry is skipped so an existing signature is not
     * signed. For example, {b=2, a=1, sign=x} gives "a1b2". A null value is appended as "null".
     */
    private static String buildSignString(Map<String, String> params) {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder buffer = new StringBuilder();
        String[] sortedKeys = keys;
        int keyCount = keys.length;

        for (int index = 0; index < keyCount; ++index) {
            String key = sortedKeys[index];
            if (!key.equals("sign")) {
                buffer.append(key);
                buffer.append(params.get(key));
            }
        }

        return buffer.toString();
    }

    public static String sign(Map<String, String> params, String key) {
        String source = buildSignString(params);
        return hmacSha256(source, key);
    }

    public static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);

        for (int i = 0; i < bytes.length; ++i) {
            int b = 255 & bytes[i];
            String hex = Integer.toHexString(b);
            // Each byte becomes two hex digits, and values under 16 get a leading zero, so 0x0A
            // gives "0A".
            if (hex.length() < 2) {
                sb.append(0);
            }

            sb.append(hex.toUpperCase());
        }

        return sb.toString();
    }

}
