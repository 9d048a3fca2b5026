/*
 * Sets up HTTP access for the app. getClient lazily builds one shared OkHttpClient whose
 * interceptor can send each request to another scheme, host and port. create lazily builds one
 * Retrofit on that client, with an RxJava call adapter and a Gson converter, and returns service
 * proxies from it. execute runs an Observable returned by such a service on an IO thread and hands
 * its events to a Callback on the main thread. Both lazy singletons are built under the class
 * lock, so concurrent first calls still produce one instance.
 */
package com.lf.tempcore.base.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit services and runs their requests off the main thread. With the system
 * property bbd.server (e.g. http://127.0.0.1:8080) set, every request goes to that server, path kept.
 */
public final class HttpServiceFactory {

    /**
     * Built on the first getClient call, then reused by every later call and by the Retrofit
     * instance.
     */
    private static OkHttpClient client;
    private static Retrofit retrofit;

    private HttpServiceFactory() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // The property is read on every request rather than once, so changing it at
                    // runtime affects the next request without rebuilding the client.
                    String server = System.getProperty("bbd.server");
                    // An empty value, or one HttpUrl.parse rejects (it returns null), leaves the
                    // request unchanged.
                    HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
                    if (target != null) {
                        HttpUrl url = request.url().newBuilder()
                                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
        }
        return client;
    }

    /**
     * Retrofit is built once; each call returns a new proxy for the given interface.
     */
    public static synchronized <S> S create(Class<S> service) {
        if (retrofit == null) {
            // Every endpoint names its own absolute URL; this base is never used as such.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://d-app-api.example/")
                    .client(getClient())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * Subscribes on an IO thread; onSuccess for each body, then onComplete, or onError alone, on the main thread.
     */
    public static <T> Subscription execute(Observable<T> request, final Callback<T> callback) {
        // Because of observeOn, every Callback method runs on the main thread and may touch views
        // directly.
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onNext(T data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * Under the RxJava contract, onSuccess may run several times and is followed by either
     * onComplete or onError, never both.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onComplete();

        void onError(Throwable e);
    }
}
