/*
 * HttpUtils calls onResponse for a 2xx answer and onFailure for anything else, both on the main
 * thread. Either way, exactly one of onNext or onError runs.
 */
package com.tordaro.sdk.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Receives a server answer, read into the given class.
 */
public abstract class Callback<T> {
    private final Class<T> clazz;

    public Callback(Class<T> clazz) {
        this.clazz = clazz;
    }

    protected abstract void onNext(T t);

    protected abstract void onError(int code, String msg, String detail);

    /**
     * Hands on the answer of a request that went through; an answer that can't be read is an error.
     */
    public void onResponse(String body) {
        // Gson returns null for an empty or null body and throws on malformed JSON. Both cases end
        // in onError with code -1 and the raw body as the detail, so an empty 200 answer still
        // counts as an error.
        T t = null;
        try {
            t = new Gson().fromJson(body, clazz);
        } catch (JsonParseException e) {
            // t stays null
        }
        if (t == null) {
            onError(-1, "unreadable answer", body);
        } else {
            onNext(t);
        }
    }

    public void onFailure(int code, String msg, String detail) {
        // Passes the HTTP code, or -1 when no response arrived, along with the message and any
        // error body, unchanged.
        onError(code, msg, detail);
    }
}
