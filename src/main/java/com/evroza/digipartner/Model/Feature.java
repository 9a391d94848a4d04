/*
 * Holds one feature name, fixed when it is built.
 */
package com.evroza.digipartner.Model;

public class Feature {
    private String name;

    public Feature(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
