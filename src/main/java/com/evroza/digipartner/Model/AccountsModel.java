/*
 * A plain holder for a stored company: id, company, name, owner email and phone number, all text.
 * The fields are null until set and are not checked.
 */
package com.evroza.digipartner.Model;

/**
 * A company stored on the phone, as the accounts list and the buyer form show it.
 */
public class AccountsModel {
    /**
     * Kept as text, so ids compare as strings rather than as numbers.
     */
    private String id;
    private String customer;
    private String name;
    private String ownerEmail;
    private String phoneNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
