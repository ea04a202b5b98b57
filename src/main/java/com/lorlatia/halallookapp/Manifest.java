package com.lorlatia.halallookapp;

/**
 * Class for holding constants based on metadata
 */
public final class Manifest {
    /**
     * Permission needed by the app
     */
    public static final class permission {
        /**
         * Permission for C2D messages to be accepted by the app
         */
        public static final String C2D_MESSAGE = "com.lorlatia.halallookapp.permission.C2D_MESSAGE";
    }
}
