/*
 * Holds one sleep-data packet as read; count and content have getters, while index and readLen are
 * set only by the constructor.
 */
package com.evmero.protocol.model;

/**
 * 睡眠数据的一包: 记录条数, 包序号, 读取长度和 16 字节内容(十六进制)
 */
public class SleepPacket {
    int count;
    int index;
    int readLen;
    String content;

    public SleepPacket(int count, int index, int readLen, String content) {
        this.count = count;
        this.index = index;
        this.readLen = readLen;
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }
}
