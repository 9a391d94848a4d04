/*
 * One city under a district. Its id, name and district id are fixed by the constructor. Only the
 * selected flag can change, and it starts false.
 */
package com.evroza.digipartner.Model;

public class City {
    private String id;
    private String name;
    private String districtId;
    private boolean selected;

    public City(String id, String name, String districtId) {
        this.id = id;
        this.name = name;
        this.districtId = districtId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDistrictId() {
        return districtId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
