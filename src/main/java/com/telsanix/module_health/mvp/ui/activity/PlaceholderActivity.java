/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.telsanix.module_health.mvp.ui.activity;

public class PlaceholderActivity {
}
