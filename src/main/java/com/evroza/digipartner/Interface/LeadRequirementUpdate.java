/*
 * Callback whose update method receives a single int requirement value.
 */
package com.evroza.digipartner.Interface;

public interface LeadRequirementUpdate {
    void update(int requirement);
}
