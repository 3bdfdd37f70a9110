/*
 * Declares generic RxJava Retrofit calls: the caller gives the full URL through @Url, an optional
 * Authorization header, and, for POST, a map body for the converter. Each call emits the raw,
 * unparsed ResponseBody.
 */
package com.ak.dev.a2z.retrofit;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RetrofitApiInterface {
    @POST
    Observable<ResponseBody> commonObservablePostRequest(@Url String url, @Body Map<String, Object> data);

    @POST
    Observable<ResponseBody> commonObservablePostRequest(@Url String url, @Body Map<String, Object> data, @Header("Authorization") String token);

    @GET
    Observable<ResponseBody> commonObservableGetRequest(@Url String url, @Header("Authorization") String token);
}
