/*
 * Empty class with no fields or methods, so it carries no behavior.
 */
package com.evmero.protocol.response;

public class BlankResponse {
}
