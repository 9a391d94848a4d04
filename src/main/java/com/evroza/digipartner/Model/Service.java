/*
 * One service, an id and a name, both fixed by the constructor.
 */
package com.evroza.digipartner.Model;

public class Service {
    private String id;
    private String name;

    public Service(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
