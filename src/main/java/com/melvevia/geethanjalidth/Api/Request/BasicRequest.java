/*
 * Holds the signed-in session fields that NumberList and GetAppOperatorBanner post. Gson names
 * each JSON key after its field, so renaming a field changes what the server receives.
 */
package com.melvevia.geethanjalidth.Api.Request;

/**
 * The session fields that every request after sign-in carries. Gson sends them as the body.
 */
public class BasicRequest {

    private String userID;
    private String loginTypeID;
    private String appid;
    private String imei;
    private String regKey;
    private String version;
    private String serialNo;
    private String sessionID;
    private String session;

    /**
     * Arguments come in field order. UtilMethods.NumberList passes the login's IDs, APP_ID, the
     * device ID, an empty regKey, the version text and the serial.
     */
    public BasicRequest(String userID, String loginTypeID, String appid, String imei, String regKey, String version,
                        String serialNo, String sessionID, String session) {
        this.userID = userID;
        this.loginTypeID = loginTypeID;
        this.appid = appid;
        this.imei = imei;
        this.regKey = regKey;
        this.version = version;
        this.serialNo = serialNo;
        this.sessionID = sessionID;
        this.session = session;
    }
}
