package unnamed;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app-wall server's Retrofit services.
 */
final class ApiClient {
    /** The app-wall server's base URL: this machine, unless set otherwise. */
    static String baseUrl = "http://localhost:8080/";

    /**
     * Builds a new Retrofit on every call, so a changed baseUrl applies to each later service; the
     * tests rely on this.
     */
    static <S> S createService(Class<S> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit runs them by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(serviceClass);
    }
}
