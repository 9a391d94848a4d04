/*
 * Holds an add-on's name and integer amount, plus two flags (checked and star) that start false.
 * setActivateStar returns the same object, so it can be chained right after the constructor.
 */
package com.evroza.digipartner.Model;

public class Addon {
    private String name;
    private int amount;
    private boolean isChecked, activateStar;

    public Addon(String name, int amount) {
        this.name = name;
        this.amount = amount;
        isChecked = false;
        activateStar = false;
    }

    public Addon setActivateStar(boolean activateStar) {
        this.activateStar = activateStar;
        return this;
    }

    public boolean isActivateStar() {
        return activateStar;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
