/*
 * Holds one lead's details for the details sheet. The constructor runs each text argument through
 * text() and each list through list(), so a freshly built object never returns null. The setters
 * and the five public fields skip that step. After a later setStatus(null), or a direct write to
 * key, getStatus or getKey can return null again. Lists are kept by reference, so a change to the
 * caller's list shows up here.
 */
package com.evroza.digipartner.LeadsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of one lead behind a row of the leads list. Missing text is kept as "" and a missing
 * list as an empty one, since the details sheet reads them without checks.
 */
public class LeadsChild {
    /**
     * These five are public fields as well as, for some, having getters, so code can write them
     * directly and bypass the null-to-empty step.
     */
    public String key, reminderId, reminderTime, city, employee;
    private String date;
    private String email;
    private String phone;
    private String job;
    private String company;
    private String status;
    private String name;
    private String source;
    private String comment;
    private String whatsApp;
    private String budgetMin;
    private String budgetMax;
    private List<String> locations;
    private List<String> locationIDs;
    private List<String> districtIDs;
    private String serviceID;
    private String serviceType;
    private List<String> builderIDs;
    private List<String> builderNames;

    /**
     * Takes twenty-four positional arguments. Most are Strings and key comes tenth, after comment,
     * so a misplaced argument still compiles and silently lands in the wrong field. Keep call
     * sites in exactly this order.
     */
    public LeadsChild(String date, String email, String phone, String job, String company,
                      String status, String name, String source, String comment, String key,
                      String reminderId, String reminderTime, String city, String employee,
                      String whatsApp, String budgetMin, String budgetMax, List<String> locations,
                      List<String> locationIDs, List<String> districtIDs, String serviceID,
                      String serviceType, List<String> builderIDs, List<String> builderNames) {
        this.date = text(date);
        this.email = text(email);
        this.phone = text(phone);
        this.job = text(job);
        this.company = text(company);
        this.status = text(status);
        this.name = text(name);
        this.source = text(source);
        this.comment = text(comment);
        this.key = text(key);
        this.reminderId = text(reminderId);
        this.reminderTime = text(reminderTime);
        this.city = text(city);
        this.employee = text(employee);
        this.whatsApp = text(whatsApp);
        this.budgetMin = text(budgetMin);
        this.budgetMax = text(budgetMax);
        this.locations = list(locations);
        this.locationIDs = list(locationIDs);
        this.districtIDs = list(districtIDs);
        this.serviceID = text(serviceID);
        this.serviceType = text(serviceType);
        this.builderIDs = list(builderIDs);
        this.builderNames = list(builderNames);
    }

    /**
     * Maps null to the empty string and returns every other value unchanged, so whitespace-only
     * text survives as it is.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Maps null to a new empty ArrayList. Otherwise it returns the same list object, with no copy.
     */
    private static List<String> list(List<String> l) {
        return l == null ? new ArrayList<String>() : l;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public String getCompany() {
        return company;
    }

    public String getJob() {
        return job;
    }

    public String getStatus() {
        return status;
    }

    public String getSource() {
        return source;
    }

    public String getComment() {
        return comment;
    }

    public String getKey() {
        return key;
    }

    public String getEmployee() {
        return employee;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public String getCity() {
        return city;
    }

    public String getBudgetMin() {
        return budgetMin;
    }

    public String getBudgetMax() {
        return budgetMax;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getServiceType() {
        return serviceType;
    }

    public List<String> getLocations() {
        return locations;
    }

    public List<String> getLocationIDs() {
        return locationIDs;
    }

    public List<String> getDistrictIDs() {
        return districtIDs;
    }

    public List<String> getBuilderIDs() {
        return builderIDs;
    }

    public List<String> getBuilderNames() {
        return builderNames;
    }

    /**
     * Unlike the constructor, this stores null as null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    public void setBudgetMin(String budgetMin) {
        this.budgetMin = budgetMin;
    }

    public void setBudgetMax(String budgetMax) {
        this.budgetMax = budgetMax;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Stores the reference as given, so passing null here brings back the null that the
     * constructor avoided.
     */
    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public void setLocationIDs(List<String> locationIDs) {
        this.locationIDs = locationIDs;
    }

    public void setDistrictIDs(List<String> districtIDs) {
        this.districtIDs = districtIDs;
    }

    public void setBuilderIDs(List<String> builderIDs) {
        this.builderIDs = builderIDs;
    }

    public void setBuilderNames(List<String> builderNames) {
        this.builderNames = builderNames;
    }
}
