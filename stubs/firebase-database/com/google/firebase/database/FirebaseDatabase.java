// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served here).
// The database is the replacement backend: a node is read over HTTP from the URL in the system
// property "pc.firebase.url", or else from "firebase/" under the API URL in "pc.api.url".
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        String base = System.getProperty("pc.firebase.url");
        if (base == null) {
            String api = System.getProperty("pc.api.url");
            if (api == null) {
                throw new IllegalStateException("No database URL is set (pc.firebase.url or pc.api.url)");
            }
            base = api + "firebase/";
        }
        return new DatabaseReference(base, path);
    }
}
