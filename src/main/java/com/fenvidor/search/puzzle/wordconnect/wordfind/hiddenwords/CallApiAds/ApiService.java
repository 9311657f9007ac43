package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public interface ApiService {
    Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    /**
     * One shared Retrofit client, created once when the interface is first used. Retrofit requires
     * the base URL to end in "/". The system property adconfig.base_url replaces the given URL.
     */
    ApiService apiService = new Retrofit.Builder()
            .baseUrl(System.getProperty("adconfig.base_url", "http://id.adconfig.example/api/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService.class);
    /**
     * This path is resolved against the base URL, and the response is parsed into a list of
     * AdsModel.
     */
    @GET("getid/ca-app-pub-0000000000000000~0000000000")
    Call<List<AdsModel>> callAdsSplash();
}
