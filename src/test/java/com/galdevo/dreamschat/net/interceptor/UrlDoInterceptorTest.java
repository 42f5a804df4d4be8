/*
 * Checks the interceptor that rewrites request urls. A client runs it ahead of a stub interceptor
 * that records the url it receives and answers 200 with an empty JSON object, so no network is
 * used.
 */
package com.galdevo.dreamschat.net.interceptor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UrlDoInterceptorTest {

    /** Sends the url through a client that has the interceptor, and returns the url that leaves it. */
    private static String sent(String url) throws IOException {
        List<String> seen = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(UrlDoInterceptor.get())
                .addInterceptor(chain -> {
                    seen.add(chain.request().url().toString());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
                })
                .build();
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        return seen.get(0);
    }

    @Test
    public void appendsDoToTheLastPathSegmentOnce() throws IOException {
        // The query stays after the appended suffix, and a path already ending in .do is left as
        // it is rather than doubled.
        assertEquals("http://host.test/user/loginOrRegister.do?a=1", sent("http://host.test/user/loginOrRegister?a=1"));
        assertEquals("http://host.test/user/addUserRecord.do", sent("http://host.test/user/addUserRecord.do"));
    }
}
