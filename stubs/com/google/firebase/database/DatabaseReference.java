package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference: reads the node once as JSON from
 * "url.json" off the main thread and hands the result to the listener on the main looper.
 */
public class DatabaseReference {
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;

    DatabaseReference(String url) {
        this.url = url;
    }

    /**
     * Reads once over HTTP and never fires again, unlike Firebase, which keeps the listener and
     * calls it on every later change.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url + ".json").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onCancelled(new DatabaseError(e.toString())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final JsonElement node = new JsonParser().parse(response.body().string());
                    main.post(() -> listener.onDataChange(new DataSnapshot(node)));
                } catch (IOException | JsonParseException e) {
                    onFailure(call, new IOException(e));
                } finally {
                    response.close();
                }
            }
        });
        return listener;
    }
}
