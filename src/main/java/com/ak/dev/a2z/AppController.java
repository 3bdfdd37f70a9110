/*
 * Sets up the process-wide state that every screen reaches through the static ourInstance.
 * onCreate creates the two catalogue tables first and only then registers the sync writers on the
 * cloud database, so their writes find the tables. The SQL helpers turn query rows into JSON for
 * callers and tests, and the preference helpers wrap one private SharedPreferences file. Both the
 * cloud database and the HTTP client read the server property, so it must be set before the
 * application starts and, for HTTP, before the first getApiInterface call.
 */
package com.ak.dev.a2z;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.webkit.WebView;

import com.ak.dev.a2z.retrofit.RetrofitApiInterface;
import com.ak.dev.a2z.utils.Constants;
import com.ak.dev.a2z.utils.TypefaceUtil;
import com.google.firebase.database.FirebaseDatabase;

import app.handlers.AppsSyncWriter;
import app.handlers.CategorySyncWriter;
import app.handlers.IconsPathSyncer;
import app.handlers.ToastRunnable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: preferences, the local SQLite catalogue, HTTP access and the start of the
 * catalogue sync. The system property "a2z.server.url" (a base URL such as http://127.0.0.1:8080/)
 * sends the cloud database and every HTTP request of the app to that server, same paths.
 */
public class AppController extends Application {
    public static final String SERVER_URL_PROPERTY = "a2z.server.url";

    /**
     * Set in onCreate and never cleared; it is null before the application has started.
     */
    public static AppController ourInstance;
    public Context context;
    public boolean RESTART;
    public SQLiteDatabase database;
    public RetrofitApiInterface apiInterface;

    @Override
    public void onCreate() {
        super.onCreate();
        ourInstance = this;
        context = getApplicationContext();
        TypefaceUtil.overrideFont(this);
        // Both CREATE statements use IF NOT EXISTS, so a restart keeps the existing rows; the sync
        // writers replace them.
        database = openOrCreateDatabase(Constants.DatabaseName, MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS Apps (id INTEGER PRIMARY KEY, name TEXT, url TEXT, logo TEXT, display_order INTEGER, view_count INTEGER, category_code INTEGER)");
        database.execSQL("CREATE TABLE IF NOT EXISTS Category (id INTEGER PRIMARY KEY, name TEXT, logo TEXT, display_order INTEGER, view_count INTEGER, code INTEGER)");
        // Read on each start: with the property unset the cloud database is
        // Constants.FIREBASE_URL; with it set, the same three nodes, Apps, Category and
        // ICONS_PATH, are read from that server.
        String server = System.getProperty(SERVER_URL_PROPERTY);
        FirebaseDatabase cloud = FirebaseDatabase.getInstance(server != null ? server : Constants.FIREBASE_URL);
        cloud.getReference("Apps").addValueEventListener(new AppsSyncWriter(this));
        cloud.getReference("Category").addValueEventListener(new CategorySyncWriter(this));
        cloud.getReference("ICONS_PATH").addValueEventListener(new IconsPathSyncer(this));
    }

    private SharedPreferences preferences() {
        return getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);
    }

    /**
     * Returns null for a missing key, so callers that parse the value must handle null, as
     * AppSearchActivity does through its catch.
     */
    public String loadPreferencesString(String key) {
        return preferences().getString(key, null);
    }

    /**
     * A missing key reads as false.
     */
    public boolean loadPreferencesBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public void savePreferences(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void savePreferences(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Same as savePreferences(String, String): the write goes through apply(), so the next read
     * sees it at once while the disk write happens later.
     */
    public void putPreferences(String key, String value) {
        savePreferences(key, value);
    }

    public void setRESTART(boolean restart) {
        RESTART = restart;
    }

    /**
     * Runs the SQL and returns its rows as a JSON array of objects keyed by column name. The
     * cursor is read to the end, so a statement without rows (a DELETE) takes effect too.
     */
    public JSONArray selectSqlOperation(String sql) {
        // Each value is mapped by its stored type: INTEGER to long, FLOAT to double, NULL to
        // JSONObject.NULL so the key stays present, and anything else is read as a string. For
        // example, the Apps row (9, 'old', NULL, ...) becomes
        // {"id":9,"name":"old","url":null,...}.
        JSONArray rows = new JSONArray();
        try (Cursor cursor = database.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(cursor.getColumnName(i), cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(cursor.getColumnName(i), cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            row.put(cursor.getColumnName(i), JSONObject.NULL);
                            break;
                        default:
                            row.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                rows.put(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }

    public JSONArray sqlSelectForApi(String sql) {
        return selectSqlOperation(sql);
    }

    /**
     * Executes a statement that returns no rows; a failing statement is only printed.
     */
    public void sqlOtherQueryOpeartions(String sql) {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String message) {
        // Posting to the main Looper lets this be called from any thread; the toast is shown with
        // the application context, not an activity's.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, message));
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void loadWebSettings(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }

    /**
     * Built once and cached: the server property is read only on this first call, so setting it
     * later does not change this client.
     */
    public RetrofitApiInterface getApiInterface() {
        if (apiInterface == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            final String server = System.getProperty(SERVER_URL_PROPERTY);
            if (server != null) {
                final HttpUrl target = HttpUrl.get(server);
                client.addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                });
            }
            // Relative endpoint paths resolve against Constants.FIREBASE_URL before the
            // interceptor runs; calls can return RxJava2 types, and bodies go through Gson.
            apiInterface = new Retrofit.Builder()
                    .baseUrl(Constants.FIREBASE_URL)
                    .client(client.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RetrofitApiInterface.class);
        }
        return apiInterface;
    }
}
