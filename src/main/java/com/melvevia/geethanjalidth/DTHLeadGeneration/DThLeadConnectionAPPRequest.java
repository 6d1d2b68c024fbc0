/*
 * Request object that adds DTH lead fields (oid, name, mobile, remark, pincode, address) to the
 * session and device fields held by BasicRequest. Values are set only in the constructors and
 * exposed only through getters, so they do not change after construction.
 */
package com.melvevia.geethanjalidth.DTHLeadGeneration;

import com.melvevia.geethanjalidth.Api.Request.BasicRequest;

public class DThLeadConnectionAPPRequest extends BasicRequest {

    private String oid;
    private String Name;
    private String Mobile;
    private String  Pincode;
    private String  Address;

    /**
     * Full form, which carries a remark; the first nine arguments are passed unchanged to
     * BasicRequest.
     */
    public DThLeadConnectionAPPRequest(String userID, String loginTypeID, String appid, String imei, String regKey, String version,
                                       String serialNo, String sessionID, String session, String oid, String name, String mobile, String remark, String pincode,String address) {
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.oid = oid;
        Name = name;
        Mobile = mobile;
        Remark = remark;
        Pincode = pincode;
        Address = address;
    }

    /**
     * Same as the form above without the remark argument, so Remark keeps its default of null.
     */
    public DThLeadConnectionAPPRequest(String userID, String loginTypeID, String appid, String imei, String regKey, String version, String serialNo, String sessionID, String session, String oid, String name, String mobile, String pincode,String address) {
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.oid = oid;
        Name = name;
        Mobile = mobile;

        Pincode = pincode;
        Address = address;
    }

    public String getOid() {
        return oid;
    }

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getRemark() {
        return Remark;
    }

    public String getPincode() {
        return Pincode;
    }

    public String getAddress() {
        return Address;
    }

    /**
     * The field position does not matter, because Java creates all fields before any constructor
     * runs; without an initializer it starts as null.
     */
    private String Remark;


}
