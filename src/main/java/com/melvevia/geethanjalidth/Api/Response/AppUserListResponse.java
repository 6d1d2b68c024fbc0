/*
 * Reply shape shared by the lead connection, lead complaint and operator banner calls. Gson fills
 * fields by key name, and any key missing from a reply leaves its boxed field null.
 */
package com.melvevia.geethanjalidth.Api.Response;

import com.melvevia.geethanjalidth.Api.Object.Banners;

import java.util.ArrayList;

public class AppUserListResponse {

    private Integer statuscode;
    private String msg;
    private Boolean versionValid;
    private ArrayList<Banners> banners;

    public Integer getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getVersionValid() {
        return versionValid;
    }

    public ArrayList<Banners> getBanners() {
        return banners;
    }
}
