/*
 * One builder offered for selection: an id, a name and two independent flags. Both flags start
 * false, and setting one never changes the other, so a caller that needs a permanently selected
 * builder to count as selected must check both.
 */
package com.evroza.digipartner.Model;

public class Builder {
    private String id;
    private String name;
    private boolean selected;
    private boolean permanentlySelected;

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

    public boolean isPermanentlySelected() {
        return permanentlySelected;
    }

    public void setPermanentlySelected(boolean permanentlySelected) {
        this.permanentlySelected = permanentlySelected;
    }
}
