package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (not served by any registry here): a database is its
 * base URL, read over the database's REST form.
 */
public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /**
     * New object each call; Firebase reuses one per URL.
     */
    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase(url);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url + path);
    }
}
