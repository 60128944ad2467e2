/*
 * Builds requests and hands them to the object that j.a(context) returns. The first constructor
 * only calls j.a(context) and keeps neither the context nor baseUrl. The second builds an i from
 * 1, url, an answer callback, a failure callback and an n() override, and passes it on before the
 * constructor returns, so responseListener is still null at that moment.
 */
package com.obbetro.utils;

import android.content.Context;
import android.util.Log;

import com.a.a.a.i;
import com.a.a.a.j;
import com.a.a.m;
import com.a.a.r;

import java.util.Map;

/**
 * Requests to the product server through the shared queue.
 */
public class ApiRequest {

    /** The key that scanned codes are encrypted with. */
    public static final String secretKey = "Obbetro-Scan-Key";

    /** Takes the server's answer. */
    public interface ResponseListener {
        void onResponse(Object response);
    }

    public ResponseListener responseListener;

    /** Readies the shared queue for requests to baseUrl. */
    public ApiRequest(Context context, String baseUrl) {
        j.a(context);
    }

    /** Posts params as a form to url; the answer's text goes to responseListener. */
    public ApiRequest(Context context, String url, final Map<String, String> params, boolean flag) {
        i request = new i(1, url, new m.b() {
            @Override
            public void a(Object response) {
                // The field is read when the answer arrives, not at construction, so a listener
                // set after the constructor returns still gets the answer; with none set, the
                // answer is dropped.
                if (responseListener != null) {
                    responseListener.onResponse(response);
                }
            }
        }, new m.a_2() {
            @Override
            public void a(r error) {
                Log.e("ApiRequest", "request failed", error);
            }
        }) {
            @Override
            protected Map<String, String> n() {
                return params;
            }
        };
        j.a(context).a(request);
    }
}
