package com.evmero.protocol.model.state;

/**
 * Only two constants; unlike most enums here, there is no unknown value.
 */
public enum Gender {
    MAN,//男
    WOMEN,//女
}
