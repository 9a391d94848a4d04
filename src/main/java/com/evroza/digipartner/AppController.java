package com.evroza.digipartner;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley queue that every screen's web request goes through.
 * <p>
 * When the system property "digipartner.backend" holds a base URL (e.g. http://127.0.0.1:8099),
 * requests to the sheet scripts, the Graph API and the SMS gateway go to that server instead.
 */
public class AppController extends Application {

    private static final String BACKEND_HOSTS = "^https?://(script\\.google\\.com|graph\\.facebook\\.com|sms\\.gateway\\.example)";
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (mRequestQueue == null) {
            final String backend = System.getProperty("digipartner.backend");
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), backend == null ? null : new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return originalUrl.replaceFirst(BACKEND_HOSTS, backend);
                }
            }));
        }
        mRequestQueue.add(req);
    }
}
