/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): the error the live
 * classes report.
 */
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
