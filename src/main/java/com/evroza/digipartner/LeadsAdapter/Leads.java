package com.evroza.digipartner.LeadsAdapter;

/**
 * One row of the leads list: name, status code, date, phone number and the lead's serial number.
 */
public class Leads {
    private String name;
    private String status;
    private String date;
    private String number;
    private long SL;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getSL() {
        return SL;
    }

    public void setSL(long SL) {
        this.SL = SL;
    }

    /**
     * The lead's serial number, which tells apart two leads of the same name.
     */
    public long getId() {
        return SL;
    }

}
