package com.telsanix.module_health.mvp.model;

/**
 * One choice of DefinitionDialog: the label shown, the player's definition value, and whether it
 * is the one playing.
 */
public class DefinitionBean {
    private String text;
    private int definition;
    private boolean selected;

    public DefinitionBean(String text, int definition, boolean selected) {
        this.text = text;
        this.definition = definition;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public int getDefinition() {
        return definition;
    }

    public boolean isSelected() {
        return selected;
    }
}
