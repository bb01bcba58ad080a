/*
 * Joins a list of packets into one buffer and extracts up to two arrays of 16-bit values from it.
 * The constructor joins the packets, then parse walks the buffer: control byte 0xA2 (-94) fills
 * the first model and 0xA3 (-93) fills the second, each from a length-prefixed block, and any
 * other byte is skipped. Exceptions during parsing are caught, so a getter returns null when its
 * block was never reached.
 */
package com.evmero.protocol.data;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

public class EcgParser {
    private static final String EMPTY = "";
    private EcgByteModel firstEcgModel = null;
    private EcgByteModel secondEcgModel = null;

    public EcgParser(List<byte[]> data) {
        byte[] origin = joinPackets(data);
        try {
            parse(origin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private EcgByteModel parseModel(ByteBuffer buf, String name, byte[] orgin) {
        byte counter = buf.get();
        int len0 = buf.get();
        // The two length bytes are little-endian: counter is the low byte and len0 is the high
        // byte. len1 counts the itemLen byte, so len1 - 1 payload bytes follow. Example after
        // 0xA2: 05 00 02 10 00 20 00 gives len1 = 5 and itemLen 2, the four payload bytes become
        // ids [16, 32], and the position moves past them.
        int len1 = ConvertUtil.combineBytes((byte) len0, counter);
        byte itemLen = buf.get();
        int currentIndex = buf.position();
        ((Buffer) buf).position(currentIndex + len1 - 1);
        return new EcgByteModel(len1 - 1, itemLen, bytesToIds(copyRange(orgin, len1 - 1, currentIndex), itemLen));
    }

    private byte[] joinPackets(List<byte[]> data) {
        if (data.isEmpty()) return new byte[0];
        // Each packet gets a fixed 16-byte slot filled from its index 4 onward, so packets are
        // expected to carry at most 16 bytes after a 4-byte header; shorter packets leave zeros in
        // their slot.
        byte[] origin = new byte[data.size() * 16];
        for (int i = 0; i < data.size(); i++) {
            byte[] d = data.get(i);
            for (int j = 4; j < d.length; j++) {
                origin[i * 16 + j - 4] = d[j];
            }
        }
        return origin;
    }

    private byte[] copyRange(byte[] origin, int len, int start) {
        byte[] newArray = new byte[len];
        System.arraycopy(origin, start, newArray, 0, len);
        return newArray;
    }

    private int[] bytesToIds(byte[] decoded, int itemLen) {
        int[] res = new int[decoded.length / 2];
        for (int i = 0; i < res.length; i++) {
            // Pairs are read little-endian, and an odd trailing byte is dropped.
            res[i] = ConvertUtil.combineBytes(decoded[i * 2 + 1], decoded[i * 2]);
        }
        return res;
    }

    public void parse(byte[] origin) {
        int len = origin.length;
        ByteBuffer buf = ByteBuffer.wrap(origin).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.position() < len) {
            byte control = buf.get();
            // Only control bytes are consumed here. A later block with the same control byte
            // replaces the earlier model.
            switch (control) {
                case -94:
                    firstEcgModel = parseModel(buf, EMPTY, origin);
                    break;
                case -93:
                    secondEcgModel = parseModel(buf, EMPTY, origin);
                    break;
            }
        }
    }


    public int[] getFirstIds() {
        if (firstEcgModel != null) {
            return firstEcgModel.getIds();
        } else {
            return null;
        }
    }

    public int[] getSecondIds() {
        if (secondEcgModel != null) {
            return secondEcgModel.getIds();
        } else {
            return null;
        }
    }

    class EcgByteModel {
        int allLength;
        int itemLength;
        int[] ids;

        public EcgByteModel(int allLength, int itemLength, int[] ids) {
            this.allLength = allLength;
            this.itemLength = itemLength;
            this.ids = ids;
        }

        public int[] getIds() {
            return ids;
        }

        @Override
        public String toString() {
            return "EcgByteModel{" +
                    "all_length=" + allLength +
                    ", item_length=" + itemLength +
                    ", ids=" + Arrays.toString(ids) +
                    '}';
        }
    }

}
