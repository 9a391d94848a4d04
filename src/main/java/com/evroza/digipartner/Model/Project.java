package com.evroza.digipartner.Model;

public class Project {
    private String projectId;
    private String name;
    private String cityID;
    private String builderID;
    private String serviceID;
    private String budgetMin;
    private String budgetMax;

    public Project(String projectId, String name, String cityID, String builderID, String serviceID, String budgetMin, String budgetMax) {
        this.projectId = projectId;
        this.name = name;
        this.cityID = cityID;
        this.builderID = builderID;
        this.serviceID = serviceID;
        this.budgetMin = budgetMin;
        this.budgetMax = budgetMax;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getBuilderID() {
        return builderID;
    }

    public void setBuilderID(String builderID) {
        this.builderID = builderID;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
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
}
