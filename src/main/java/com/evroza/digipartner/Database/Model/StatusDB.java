/*
 * A plain holder for one status of one company: its code, its name and the owning customer's id,
 * all text. The rows are read and written through the getters and setters.
 */
package com.evroza.digipartner.Database.Model;

/**
 * One of a company's ten lead statuses: its code ("10" to "100") and its name.
 */
public class StatusDB {
    private String ID;
    private String status;
    private String customerId;

    public StatusDB() {
    }

    /**
     * The arguments are in the order code, name, customer id. All three are Strings, so swapping
     * two of them still compiles.
     */
    public StatusDB(String ID, String status, String customerId) {
        this.ID = ID;
        this.status = status;
        this.customerId = customerId;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
