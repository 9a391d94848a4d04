/*
 * Holds a lead read from Firebase, with one public field per property and a setter for each. Most
 * setters only assign the value. The five list setters instead take a JSON array string and parse
 * it with Gson into an ArrayList of strings, so data that stores lists as text becomes real lists.
 * @IgnoreExtraProperties makes Firebase skip incoming properties that have no matching field.
 */
package com.evroza.digipartner.Model;

import com.google.firebase.database.IgnoreExtraProperties;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

@IgnoreExtraProperties
public class LeadsModel {
    public String Source;
    public String Mobile, WhatsApp, Job, Email, Company, City;
    public String Name, Date;
    /**
     * Number is a long, unlike the other contact fields, which are strings.
     */
    public long Number;
    public String Status;
    public String reminderId;
    public String reminderTime;
    /**
     * Unlike most fields here, comment is lowercase. A mapper that matches by name looks for the
     * key "comment".
     */
    public String comment;
    public String Employee;
    public String budgetMin, budgetMax;
    public List<String> locations, districtIDs, locationIDs, buildersIDs, buildersNames;
    public String serviceID, serviceType;

    public LeadsModel() {
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setWhatsApp(String whatsApp) {
        WhatsApp = whatsApp;
    }

    public void setJob(String job) {
        Job = job;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setNumber(long number) {
        Number = number;
    }

    public void setEmployee(String employee) {
        Employee = employee;
    }

    public void setBudgetMin(String budgetMin) {
        this.budgetMin = budgetMin;
    }

    public void setBudgetMax(String budgetMax) {
        this.budgetMax = budgetMax;
    }

    /**
     * The argument must be JSON array text. For example, the text ["Area A","Area B"] gives a
     * two-element list. Gson returns null for null or empty text and throws JsonSyntaxException
     * for malformed text.
     */
    public void setLocations(String locations) {
        this.locations = new Gson().fromJson(locations, new TypeToken<ArrayList<String>>() {}.getType());
    }

    /**
     * Parsed the same way as setLocations. Keeping the same order across the location, district
     * and ID lists is up to whoever writes the data.
     */
    public void setDistrictIDs(String districtIDs) {
        this.districtIDs = new Gson().fromJson(districtIDs, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void setLocationIDs(String locationIDs) {
        this.locationIDs = new Gson().fromJson(locationIDs, new TypeToken<ArrayList<String>>() {}.getType());
    }

    /**
     * Builder IDs and names are parsed separately, so nothing here checks that the two lists have
     * the same length.
     */
    public void setBuildersIDs(String buildersIDs) {
        this.buildersIDs = new Gson().fromJson(buildersIDs, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void setBuildersNames(String buildersNames) {
        this.buildersNames = new Gson().fromJson(buildersNames, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
