/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.evroza.digipartner;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.evroza.digipartner.permission.C2D_MESSAGE";

    }
}
