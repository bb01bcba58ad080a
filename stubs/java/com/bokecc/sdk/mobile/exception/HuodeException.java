/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): the error a player
 * reports to its OnDreamWinErrorListener, with its code.
 */
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {
    private final int code;

    public HuodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getIntErrorCode() {
        return code;
    }
}
