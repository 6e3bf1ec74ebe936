package com.BelmeTor.Westlife2020;

/**
 * Holds permission names as constants.
 */
public final class Manifest {

    public static final class permission {

         /**
          * Permission that is needed to be able to operate with the c2dm system.
         */
         public static final String C2D_MESSAGE = "com.BelmeTor.Westlife2020.permission.C2D_MESSAGE"; 
    }
}
