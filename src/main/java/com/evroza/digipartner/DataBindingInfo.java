/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.evroza.digipartner;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
