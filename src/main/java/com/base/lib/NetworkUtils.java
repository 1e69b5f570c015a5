/*
 * Keeps the last seen connection state in static fields, refreshed from ConnectivityManager, and
 * uses it to decide whether a new HTTP client gets a proxy.
 */
package com.base.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetworkUtils {
	private static boolean connected = false;
	private static int networkType = -1;
	private static String subtypeName = null;
	private static String extraInfo = null;
	
	public static DefaultHttpClient createHttpClient(AMApplication app) {
		NetworkUtils.updateNetworkState(null, app);
		
		DefaultHttpClient client = new DefaultHttpClient();
    	
    	// A proxy is set only when the app finished initializing and the refreshed state is
    	// connected; extraInfo then holds the network's extra info or its type name.
    	if(app.isInitialized() && connected && extraInfo != null){
        	// Checked first, since any ctwap name also contains wap. This test ignores case; the
        	// else-if test below does not.
        	if(extraInfo.toLowerCase().contains("ctwap")){
        		HttpHost proxy = new HttpHost("10.0.0.200", 80);
        		client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	    	} else if (extraInfo.contains("wap"))	{
	    		HttpHost proxy = new HttpHost("10.0.0.172", 80);
	    		client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	    	} 
    	}
    	
		return client;
	}
	
	public static void updateNetworkState(NetworkInfo info, AMApplication app){
	    // With info null, the active network is queried; a null result or DISCONNECTED resets
	    // every field.
	    if ((info == null))	{
	    	ConnectivityManager connectivityManager = (ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE);
			
	    	if (connectivityManager != null) {
	    		info = connectivityManager.getActiveNetworkInfo();
	    	}
	    }
	    
	    if ((info == null) || (info.getState() == NetworkInfo.State.DISCONNECTED)) {
	    	connected = false;
	    	networkType = -1;
	    	subtypeName = null;
	    	extraInfo = null;
	    } else if (info.getState() == NetworkInfo.State.CONNECTED) {
	    	// Only CONNECTED fills the fields; other states such as CONNECTING keep the previous
	    	// values.
	    	connected = true;
	    	networkType = info.getType();
	    	subtypeName = info.getSubtypeName();
	    	extraInfo = info.getExtraInfo();
	    	if(extraInfo == null) {
	    	    extraInfo = info.getTypeName();
	    	}	    	
	    }
	}
	
	/**
	 * Reads the cached state without refreshing it.
	 */
	public static boolean isWifiConnected(){
		return (connected && (ConnectivityManager.TYPE_WIFI == networkType));
	}
	
    public static boolean checkNetworkConnected(AMApplication app) {
        NetworkUtils.updateNetworkState(null, app);
        return connected;
    }	
}
