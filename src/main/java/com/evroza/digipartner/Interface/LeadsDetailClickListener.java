/*
 * Callback interface with one no-argument onClick method for implementers.
 */
package com.evroza.digipartner.Interface;

public interface LeadsDetailClickListener {
    void onClick();
}
