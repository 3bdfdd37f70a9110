package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot: one node of the JSON that was read.
 * Children keep the order of the JSON, and null entries are no children, as in the database.
 */
public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<JsonElement> items = new ArrayList<>();
        if (node.isJsonArray()) for (JsonElement item : node.getAsJsonArray()) items.add(item);
        if (node.isJsonObject()) for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) items.add(entry.getValue());
        List<DataSnapshot> children = new ArrayList<>();
        for (JsonElement item : items) if (!item.isJsonNull()) children.add(new DataSnapshot(item));
        return children;
    }

    public Object getValue() {
        return getValue(Object.class);
    }

    /**
     * Decodes with Gson, so whole numbers come back as Double where Firebase gives Long.
     */
    public <T> T getValue(Class<T> type) {
        return new Gson().fromJson(node, type);
    }
}
