/*
 * One project. Its seven text fields are fixed by the constructor and have no setters.
 */
package com.evroza.digipartner.Model;

public class Project {
    private String projectId;
    private String name;
    private String cityID;
    private String builderID;
    private String serviceID;
    private String budgetMin;
    private String budgetMax;

    /**
     * The seven arguments are all Strings, so their order (project id, name, city, builder,
     * service, minimum budget, maximum budget) is not checked by the compiler.
     */
    public Project(String projectId, String name, String cityID, String builderID, String serviceID, String budgetMin, String budgetMax) {
        this.projectId = projectId;
        this.name = name;
        this.cityID = cityID;
        this.builderID = builderID;
        this.serviceID = serviceID;
        this.budgetMin = budgetMin;
        this.budgetMax = budgetMax;
    }

    public String getName() {
        return name;
    }

    public String getCityID() {
        return cityID;
    }

    public String getBuilderID() {
        return builderID;
    }

    /**
     * The budgets stay text, so any caller that needs to compare them must parse them.
     */
    public String getBudgetMin() {
        return budgetMin;
    }

    public String getBudgetMax() {
        return budgetMax;
    }
}
