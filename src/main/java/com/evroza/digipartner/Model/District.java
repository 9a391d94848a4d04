/*
 * One district and the cities in it. The list starts empty and addCity appends to it. setCities
 * replaces the reference itself, so later addCity calls add to the caller's list.
 */
package com.evroza.digipartner.Model;

import java.util.ArrayList;
import java.util.List;

public class District {
    private String id;
    private String name;
    private List<City> cities = new ArrayList<>();

    public District(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public void addCity(City city) {
        cities.add(city);
    }

    @Override
    public String toString() {
        // For example, a district named North with id 4 and two cities gives "North (4): 2
        // cities".
        return name + " (" + id + "): " + cities.size() + " cities";
    }
}
