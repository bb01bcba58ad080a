package com.telsanix.health.common.util;

/**
 * Name of the preferences file SpUtil reads and writes.
 */
public class PrefsName {
    public static final String NAME = "splash";
}
