/*
 * Holds a status and its lead count, both as strings, through plain getters and setters.
 */
package com.evroza.digipartner.Model;

public class StatusLeadCountModel {

    private String Status, Count;

    public String getStatus() {
        return Status;
    }

    public String getCount() {
        return Count;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setCount(String count) {
        Count = count;
    }
}
