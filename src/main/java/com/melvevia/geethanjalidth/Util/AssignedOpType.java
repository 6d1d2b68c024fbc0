package com.melvevia.geethanjalidth.Util;

/**
 * One lead-generation service of the signed-in user.
 */
public class AssignedOpType {

    private String name;
    private int serviceID;

    public String getName() {
        return name;
    }

    public int getServiceID() {
        return serviceID;
    }
}
