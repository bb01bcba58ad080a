/*
 * Uses BaseResponse's behavior unchanged and adds nothing of its own.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;

public class SimpleParser extends BaseResponse {
}
