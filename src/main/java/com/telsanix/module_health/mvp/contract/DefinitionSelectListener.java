package com.telsanix.module_health.mvp.contract;

/**
 * Told the definition picked in DefinitionDialog: its label and its value.
 */
public interface DefinitionSelectListener {
    void onDefinitionSelected(String label, int definition);
}
