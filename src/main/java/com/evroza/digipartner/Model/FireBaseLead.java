/*
 * Maps a lead to and from JSON whose keys are the capitalised names given by @SerializedName.
 * Budget, Service and a list of Locations are nested as small classes with public fields. The full
 * constructor takes the contact, budget, location and service data and fills the rest with fixed
 * starting values. The empty constructors let reflection-based mappers create instances before
 * they assign the fields.
 */
package com.evroza.digipartner.Model;

import com.google.android.gms.common.annotation.KeepName;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FireBaseLead {
    @Expose
    @SerializedName("Budget")
    public Budget Budget;
    @Expose
    @SerializedName("Name")
    @KeepName
    public String Name;
    @Expose
    @SerializedName("City")
    @KeepName
    public String City;
    @Expose
    @SerializedName("Company")
    @KeepName
    public String Company;
    @SerializedName("Email")
    public String Email;
    @SerializedName("Job")
    public String Job;
    @SerializedName("Mobile")
    public String Mobile;
    @SerializedName("WhatsAppNumber")
    public String WhatsAppNumber;
    @SerializedName("Number")
    public String Number;
    @SerializedName("Locations")
    public List<Locations> Locations;
    @SerializedName("Service")
    public Service Service;
    @SerializedName("Date")
    public String Date;
    @Expose
    @SerializedName("Comment")
    @KeepName
    public String Comment;
    @SerializedName("reminderId")
    public String reminderId;
    @SerializedName("reminderTime")
    public String reminderTime;
    @SerializedName("sendMail")
    public String sendMail;
    @SerializedName("sendSMS")
    public String sendSMS;
    @SerializedName("Source")
    public String Source;
    @SerializedName("Status")
    public String Status;
    @SerializedName("Employee")
    public String Employee;


    public FireBaseLead() {
    }

    /**
     * The caller supplies the eleven lead details. Date, Comment, the reminder fields, the send
     * flags, Source, Status and Employee are all set here instead.
     */
    public FireBaseLead(Budget budget, String name, String city, String company, String email, String job,
                        String mobile, String whatsAppNumber, String number, List<Locations> location, Service service) {
        this.Budget = budget;
        this.Name = name;
        this.City = city;
        this.Company = company;
        this.Email = email;
        this.Job = job;
        this.Mobile = mobile;
        this.WhatsAppNumber = whatsAppNumber;
        this.Number = number;
        this.Locations = location;
        this.Service = service;
        // The pattern gives the abbreviated weekday, abbreviated month, two-digit day and
        // four-digit year. Locale.ENGLISH keeps the day and month names in English whatever
        // language the device uses.
        this.Date = new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH).format(new Date());
        this.Comment = "";
        this.reminderId = "";
        this.reminderTime = "";
        // The send flags and Status are stored as strings, not booleans or numbers, so they
        // serialise as JSON strings.
        this.sendMail = "true";
        this.sendSMS = "true";
        this.Source = "DigiPartner";
        this.Status = "10";
        this.Employee = "NotAssigned";
    }

    /**
     * Budget, Service and the Locations elements do not override toString. They therefore print as
     * class name plus hash code rather than their field values.
     */
    @Override
    public String toString() {
        return "FireBaseLead{" +
                "Budget=" + Budget +
                ", Name='" + Name + '\'' +
                ", City='" + City + '\'' +
                ", Comment='" + Comment + '\'' +
                ", Company='" + Company + '\'' +
                ", Date='" + Date + '\'' +
                ", Email='" + Email + '\'' +
                ", Employee='" + Employee + '\'' +
                ", Job='" + Job + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", WhatsAppNumber='" + WhatsAppNumber + '\'' +
                ", Number='" + Number + '\'' +
                ", reminderId='" + reminderId + '\'' +
                ", reminderTime='" + reminderTime + '\'' +
                ", sendMail='" + sendMail + '\'' +
                ", sendSMS='" + sendSMS + '\'' +
                ", Source='" + Source + '\'' +
                ", Status='" + Status + '\'' +
                ", Locations=" + Locations +
                ", Service=" + Service +
                '}';
    }

    /**
     * Holds the minimum and maximum as strings, with no check that the minimum is lower than the
     * maximum.
     */
    public static class Budget {
        @SerializedName("BudgetMin")
        public String BudgetMin;
        @SerializedName("BudgetMax")
        public String BudgetMax;

        public Budget() {
        }

        public Budget(String budgetMin, String budgetMax) {
            this.BudgetMin = budgetMin;
            this.BudgetMax = budgetMax;
        }
    }

    public static class Service {
        @SerializedName("ServiceID")
        public String ServiceID;
        @SerializedName("ServiceType")
        public String ServiceType;

        public Service() {
        }

        public Service(String serviceID, String serviceType) {
            this.ServiceID = serviceID;
            this.ServiceType = serviceType;
        }
    }

    /**
     * Each entry pairs a location's ID and name with the ID of its district.
     */
    public static class Locations {
        @SerializedName("LocationID")
        public String LocationID;
        @SerializedName("Location")
        public String Location;
        @SerializedName("DistrictID")
        public String DistrictID;

        public Locations() {
        }

        public Locations(String locationID, String location, String districtID) {
            this.LocationID = locationID;
            this.Location = location;
            this.DistrictID = districtID;
        }
    }
}
