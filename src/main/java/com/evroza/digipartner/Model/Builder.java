package com.evroza.digipartner.Model;

public class Builder {
    private String id;
    private String name;
    private boolean selected;
    private boolean permenetlySelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPermenetlySelected() {
        return permenetlySelected;
    }

    public void setPermenetlySelected(boolean permenetlySelected) {
        this.permenetlySelected = permenetlySelected;
    }
}
