package com.melvevia.geethanjalidth.Fragments.dto;

public class OperatorList {

    private String name;
    private String oid;
    private String image;
    private String opType;
    private boolean active;

    public String getName() {
        return name;
    }

    public String getOid() {
        return oid;
    }

    public String getImage() {
        return image;
    }

    public String getOpType() {
        return opType;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Spinners and lists built on an ArrayAdapter show the operator by its name.
     */
    @Override
    public String toString() {
        return name;
    }
}
