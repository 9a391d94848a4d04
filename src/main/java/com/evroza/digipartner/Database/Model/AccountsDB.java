/*
 * A plain holder for one company's Accounts row: eight text fields, each with a getter and setter
 * and no checks. Every field stays null until it is set, and any value, null or empty included, is
 * stored exactly as given.
 */
package com.evroza.digipartner.Database.Model;

/**
 * One signed-in company as stored in the Accounts table.
 */
public class AccountsDB {
    /**
     * The company itself and its key are kept as separate text fields; neither is derived from the
     * other.
     */
    private String customer;
    private String customerID;
    private String ownerName;
    private String ownerEmail;
    private String ownerContact;
    /**
     * Stored as given; nothing here checks that it names an existing sheet.
     */
    private String sheetId;
    private String campaignOne;
    private String type;

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public String getOwnerContact() {
        return ownerContact;
    }

    public void setOwnerContact(String ownerContact) {
        this.ownerContact = ownerContact;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getCampaignOne() {
        return campaignOne;
    }

    public void setCampaignOne(String campaignOne) {
        this.campaignOne = campaignOne;
    }

    public String getType() {
        return type;
    }

    /**
     * Taken as given; this class enforces no set of allowed values.
     */
    public void setType(String type) {
        this.type = type;
    }
}
