package api;

import com.infyom.adssdk.adModel.Datum;
import com.infyom.adssdk.adModel.Response;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {
    /** The ad ids, from "list" under the base URL. */
    @GET("list")
    Call<Response<ArrayList<Datum>>> getAds();
}
