/*
 * Retrofit endpoints, each posted to a path relative to ApplicationConstant.baseUrl, with its
 * reply parsed by Gson. Login sends no body. NumberList and GetAppOperatorBanner send the session
 * fields. The connection and complaint calls share one request type and one reply type.
 */
package com.melvevia.geethanjalidth.Util;

import com.melvevia.geethanjalidth.Api.Request.BasicRequest;
import com.melvevia.geethanjalidth.Api.Response.AppUserListResponse;
import com.melvevia.geethanjalidth.Api.Response.NumberListResponse;
import com.melvevia.geethanjalidth.DTHLeadGeneration.DThLeadConnectionAPPRequest;
import com.melvevia.geethanjalidth.Login.dto.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EndPointInterface {

    /**
     * The path comes from the annotation's text; the Java method name is only the handle callers
     * use.
     */
    @POST("Login")
    Call<LoginResponse> Login();

    @POST("NumberList")
    Call<NumberListResponse> NumberList(@Body BasicRequest request);

    @POST("DThLeadConnectionAPP")
    Call<AppUserListResponse> DThLeadConnectionAPP(@Body DThLeadConnectionAPPRequest request);

    @POST("DThLeadComplainAPP")
    Call<AppUserListResponse> DThLeadComplainAPP(@Body DThLeadConnectionAPPRequest request);

    @POST("GetAppOperatorBanner")
    Call<AppUserListResponse> GetAppOperatorBanner(@Body BasicRequest request);
}
