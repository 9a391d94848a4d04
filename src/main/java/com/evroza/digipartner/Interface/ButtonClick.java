/*
 * Callback interface whose single onClick method takes no arguments.
 */
package com.evroza.digipartner.Interface;

public interface ButtonClick {
    public void onClick();
}
