package com.lf.tempcore.base.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpServiceFactoryTest {

    @Test
    public void withoutBbdServerRequestsGoToTheAddressTheCodeNames() throws IOException {
        System.clearProperty("bbd.server");
        HttpUrl[] sent = new HttpUrl[1];
        // answers in place of the network, after the app's own interceptor has run
        OkHttpClient client = HttpServiceFactory.getClient().newBuilder().addInterceptor(chain -> {
            sent[0] = chain.request().url();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build();
        String url = "https://d-mall-api.example/goods/category/list?level=1";
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        assertEquals(url, sent[0].toString());
    }
}
