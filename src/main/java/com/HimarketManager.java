/*
 * Keeps one MarketClient behind a lazily created singleton. init checks and stores the context,
 * recdid and channelId and builds the client, track forwards points to it, and release drops it,
 * after which init must run again.
 */
package com;

import android.content.Context;
import android.text.TextUtils;

import com.market.sdk.core.MarketClient;

public class HimarketManager {
    private static HimarketManager instance;
    private boolean initialized = false;
    private MarketClient client;
    public Context context;
    public String recdid;
    public String channelId;

    private HimarketManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create just one instance.
     */
    public synchronized static HimarketManager getInstance() {
        if (instance == null) {
            instance = new HimarketManager();
        }

        return instance;
    }

    /**
     * Rejects a null context, or a null or empty recdid or channelId, before storing anything; a
     * second call replaces the three values but keeps the existing client.
     */
    public void init(Context context, String recdid, String channelId) {
        if (context == null) {
            throw new IllegalArgumentException("Himarket : appContext can not null");
        }
        if (TextUtils.isEmpty(recdid) || TextUtils.isEmpty(channelId)) {
            throw new IllegalArgumentException("Himarket : recdid and channelId can not null.");
        }
        this.context = context;
        this.recdid = recdid;
        this.channelId = channelId;
        if (client == null) {
            this.client = new MarketClient();
        }
        initialized = true;

    }

    /**
     * Every exception, including the one for a missing init, is caught and printed here, so
     * callers never see a failure.
     */
    public void track(String point) {
        try {
            if (!initialized) {
                throw new IllegalArgumentException("Himarket : must be initialize.");
            }
            this.client.track(point);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The client is dropped and the flag cleared even if client.release throws, so the next init
     * builds a fresh client.
     */
    public void release() {
        try {
            if (this.client != null) {
                this.client.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.client = null;
        initialized = false;
    }

    public Context getContext() {
        return context;
    }

    public String getRecdid() {
        return recdid;
    }

    public String getChannelId() {
        return channelId;
    }

}
