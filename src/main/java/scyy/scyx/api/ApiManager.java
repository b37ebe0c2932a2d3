package scyy.scyx.api;

import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import scyy.scyx.util.CommonUtils;

/**
 * Builds the Retrofit service from HttpApi.BASE_HTTP_URL on first use, and again whenever that
 * setting has changed since the last build. Every request carries the login token, when there
 * is one, as "Authorization: Bearer <token>".
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    private String mBaseUrl;
    private ScyyScyxApi mScyyScyxApi;

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public synchronized ScyyScyxApi getScyyScyxApiService() {
        if (mScyyScyxApi == null || !HttpApi.BASE_HTTP_URL.equals(mBaseUrl)) {
            mBaseUrl = HttpApi.BASE_HTTP_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = CommonUtils.getInstance().getUserToken();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            mScyyScyxApi = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .client(client)
                    // Scalars first: the endpoints answer Observable<String>; Gson writes the Map bodies.
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ScyyScyxApi.class);
        }
        return mScyyScyxApi;
    }
}
