/*
 * Callback whose onClick receives an arbitrary Object from the caller.
 */
package com.evroza.digipartner.Interface;

public interface OnClick {
    void onClick(Object object);
}
