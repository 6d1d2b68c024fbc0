/*
 * Login reply, stored whole as JSON under LoginPref and parsed back later. The session values
 * under data go into every BasicRequest, and assignedOpTypes becomes the dashboard's "list" extra.
 */
package com.melvevia.geethanjalidth.Login.dto;

import com.melvevia.geethanjalidth.Util.AssignedOpType;

import java.util.ArrayList;

public class LoginResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Gson matches these fields by exact key name. A test rewrites "sessionID" inside the stored
     * JSON to make the next request carry an unknown session.
     */
    public static class Data {

        private String userID;
        private String loginTypeID;
        private String sessionID;
        private String session;
        private ArrayList<AssignedOpType> assignedOpTypes;

        public String getUserID() {
            return userID;
        }

        public String getLoginTypeID() {
            return loginTypeID;
        }

        public String getSessionID() {
            return sessionID;
        }

        public String getSession() {
            return session;
        }

        public ArrayList<AssignedOpType> getAssignedOpTypes() {
            return assignedOpTypes;
        }
    }
}
