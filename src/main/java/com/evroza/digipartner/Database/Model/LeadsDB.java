/*
 * A plain row holder for one lead: twenty-four text fields with matching getters and setters. The
 * five list fields (locations, locationIDs, districtIDs, buildersIDs, buildersNames) each have two
 * setters. The String setter stores the text unchanged, so the caller must already hold JSON array
 * text. The List setter serialises the list with a new Gson instance on each call. For example,
 * setLocations(Arrays.asList("A", "B")) stores ["A","B"], and an empty list stores [].
 */
package com.evroza.digipartner.Database.Model;

import com.google.gson.Gson;

import java.util.List;

/**
 * One lead as a row of the leads table. The five list fields hold JSON array text, which the
 * List setters write with Gson and Model.LeadsModel reads back.
 */
public class LeadsDB {
    /**
     * Every field is text, including the budgets and the reminder time, so no number or date
     * parsing happens in this class.
     */
    private String name;
    private String date;
    private String email;
    private String mobile;
    private String whatsApp;
    private String company;
    private String job;
    private String status;
    private String source;
    private String comment;
    private String reminderId;
    private String reminderTime;
    private String number;
    private String city;
    private String employee;
    /**
     * Kept as text, so any comparison of the minimum and maximum budgets happens in the code that
     * reads them.
     */
    private String budgetMin;
    private String budgetMax;
    private String serviceID;
    private String serviceType;
    /**
     * Holds the JSON array text, not a list. A reader must parse it back; it is not split on
     * commas.
     */
    private String locations;
    private String locationIDs;
    private String districtIDs;
    private String buildersIDs;
    private String buildersNames;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public void setWhatsApp(String whatsApp) {
        this.whatsApp = whatsApp;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getReminderId() {
        return reminderId;
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getBudgetMin() {
        return budgetMin;
    }

    public void setBudgetMin(String budgetMin) {
        this.budgetMin = budgetMin;
    }

    public String getBudgetMax() {
        return budgetMax;
    }

    public void setBudgetMax(String budgetMax) {
        this.budgetMax = budgetMax;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getLocationIDs() {
        return locationIDs;
    }

    public void setLocationIDs(String locationIDs) {
        this.locationIDs = locationIDs;
    }

    public String getDistrictIDs() {
        return districtIDs;
    }

    public void setDistrictIDs(String districtIDs) {
        this.districtIDs = districtIDs;
    }

    public String getBuildersIDs() {
        return buildersIDs;
    }

    public void setBuildersIDs(String buildersIDs) {
        this.buildersIDs = buildersIDs;
    }

    public String getBuildersNames() {
        return buildersNames;
    }

    public void setBuildersNames(String buildersNames) {
        this.buildersNames = buildersNames;
    }

    /**
     * Overloads the String setter. A bare null argument matches both overloads and does not
     * compile, so a caller must cast it. A List variable that holds null reaches Gson, and Gson
     * writes the text null.
     */
    public void setLocations(List<String> locations) {
        this.locations = new Gson().toJson(locations);
    }

    public void setLocationIDs(List<String> locationIDs) {
        this.locationIDs = new Gson().toJson(locationIDs);
    }

    public void setDistrictIDs(List<String> districtIDs) {
        this.districtIDs = new Gson().toJson(districtIDs);
    }

    /**
     * The field is spelled buildersIDs here, while LeadsChild uses builderIDs. Code that copies
     * between the two must map the names by hand.
     */
    public void setBuildersIDs(List<String> buildersIDs) {
        this.buildersIDs = new Gson().toJson(buildersIDs);
    }

    public void setBuildersNames(List<String> buildersNames) {
        this.buildersNames = new Gson().toJson(buildersNames);
    }


}
