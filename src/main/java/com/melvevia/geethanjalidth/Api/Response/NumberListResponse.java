/*
 * Reply of the NumberList call. Written back out with Gson, this JSON is the value cached under
 * numberListPref that the operator screens read.
 */
package com.melvevia.geethanjalidth.Api.Response;

import com.melvevia.geethanjalidth.Fragments.dto.OperatorList;

import java.util.ArrayList;

public class NumberListResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private ArrayList<OperatorList> operators;

        public ArrayList<OperatorList> getOperators() {
            return operators;
        }
    }
}
