/*
 * Callback interface with one no-argument Update method for implementers.
 */
package com.evroza.digipartner.Interface;

public interface UpdateHelper {
    void Update();
}
