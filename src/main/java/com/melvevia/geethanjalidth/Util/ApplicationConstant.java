package com.melvevia.geethanjalidth.Util;

public enum ApplicationConstant {
    INSTANCE;

    /** The server's address, a setting: the system property "geethanjalidth.baseUrl", else this machine. */
    public String baseUrl = System.getProperty("geethanjalidth.baseUrl", "http://127.0.0.1:8080/");
    public String baseIconUrl = baseUrl + "images/";
    public String prefNamePref = "DTHPref";
    public String numberListPref = "numberListPref";
    public String LoginPref = "LoginPref";
    public String APP_ID = "DTHLEAD";
}
