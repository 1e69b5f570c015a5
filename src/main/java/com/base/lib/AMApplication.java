/*
 * Base Application that builds the app-wide managers in a fixed order during onCreate, reads three
 * XML resources into the cache center, the image loader registry and the module manager, and
 * exposes itself through a static instance. Subclasses supply the factories and the two message
 * callbacks. Messages sent here go to a MessageDispatcher on the main looper, which calls
 * handleMessage, then the registered handlers, then handleBackgroundMessage. Fields stay null
 * until onAppStart reaches them, so field getters return null before then or after a failed start,
 * and initialized tells whether every step finished.
 */
package com.base.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Message;
import android.text.TextUtils;

import com.base.lib.settings.SettingsStore;
import com.base.lib.config.AppConfig;
import com.base.lib.data.CacheClearRequest;
import com.base.lib.cache.CacheCenter;
import com.base.lib.cache.CacheConfig;
import com.base.lib.cache.local.CacheManager;
import com.base.lib.cache.image.ALoadImageHandler;
import com.base.lib.cache.image.ImageCache;
import com.base.lib.module.Module;
import com.base.lib.module.ModuleInfo;
import com.base.lib.module.ModuleManager;
import com.base.lib.net.NetworkManager;
import com.base.lib.prefs.PrefsManager;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Scheduler;
import com.base.lib.task.TaskManager;
import com.base.lib.task.TaskRequest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AMApplication extends Application implements AppLifecycle {
	
    /**
     * Set at the very start of onCreate, before any init step, so getInstance is non-null even
     * when initialization later fails.
     */
    private static AMApplication instance;
    
    public static AMApplication getInstance() {
        return instance;
    }
	
	/** 系统的Context
	 * 
	 */
	protected Context context; 
	/** 配置信息
	 * 
	 */
	protected AppConfig config;
	/** 镜像缓存
	 * 
	 */
	protected ImageCache imageCache;
	/** 缓存中心
	 * 
	 */
	protected CacheCenter cacheCenter;
	/**
	 * 任务管理器
	 * 
	 */
	protected TaskManager taskManager;
	/** 本地缓存
	 * 
	 */
	protected CacheManager cacheManager;
	/** 系统偏好设置
	 * 
	 */
	protected PrefsManager prefStore;
	/** 路径管理器
	 * 
	 */
	protected StoragePaths pathManager;	
	/**
	 * 网络管理器
	 * 
	 */
	protected NetworkManager networkManager;
	/**
	 * 调度器
	 * 
	 */
	protected Scheduler scheduler;
	
    /**
     * 模块管理器
     */
    protected ModuleManager moduleManager;
    
	//=================================================================================
	// Internal fields
	//=================================================================================	

	private MessageDispatcher messageDispatcher;
	
	/**
	 * Wall-clock millis taken when onAppStart begins; volatile so other threads see the written
	 * value.
	 */
	protected volatile long startTime;
	
	/**
	 * True only if beforeInit, onAppStart and afterInit all completed without throwing.
	 */
	private boolean initialized = false;
	
	//=================================================================================
	// State inspection methods
	// ================================================================================
	
	public CacheManager getCacheManager() {
    	return cacheManager;
    }
	
	public boolean isInitialized() {
        return initialized;
	}

	/**
	 * Reads config, which exists only once onAppStart has run createConfig; earlier calls throw
	 * NullPointerException.
	 */
	public String getCacheDirectory(){
	    return config.getCacheDir();
	}
	
	public SettingsStore getPrefs()
	{
		return prefStore.getSettings();
	}
	
	/**
	 * 返回缓存图片的路径
	 */
	public String getImageCacheDir() {
		// The cache dir gets a fixed suffix: a cache dir of "cache" gives "cache/image".
		// StoragePaths.createAppCacheDir prefixes this with a base directory.
		return getCacheDirectory() + "/image";
	}
	
	/**
	 * 获取用户存储数据的目录
	 */
	public String getDataDirectory() {
		return prefStore.getDataDirectory();
	}
	
    /**
     * 获取一个模块对象
     */
    public Module getModule(String moduleKey)
    {
        return moduleManager.getModule(moduleKey);
    }	
	

	/**
	 * Each step may depend on fields set before it. An exception from any step stops the rest and
	 * propagates to onCreate, and the later fields stay null.
	 */
	protected void onAppStart() throws PackageManager.NameNotFoundException, IOException, XmlPullParserException {
		startTime = System.currentTimeMillis();
		
		prefStore = newPrefsManager();
		networkManager = new NetworkManager();
		config = createConfig();
		// The helper must be a StoragePaths; any other AppHelper makes this cast throw
		// ClassCastException and aborts startup.
		pathManager = (StoragePaths) newHelper();
		// Refreshes NetworkUtils' static connection state; its failures are printed, not thrown,
		// so startup goes on.
		initNetwork();
		scheduler = newScheduler();
		// cacheCenter must exist before loadCacheConfig, which adds each parsed memory and local
		// config to it.
		cacheCenter = new CacheCenter(this);
        // Registers image loaders from the themeIdB XML; each loader is registered with this
        // application.
        loadImageLoaders(ThemeIds.themeIdB);
        loadCacheConfig(ThemeIds.themeIdA);
		imageCache = new ImageCache(this);
		cacheManager = new CacheManager(this);
		taskManager = newTaskManager();
		// Until this line runs, postMessage, postEmptyMessage and dispatchMessage drop messages
		// silently, while registerHandler and unregisterHandler throw NullPointerException.
		messageDispatcher = new MessageDispatcher(this, getMainLooper());
		moduleManager = new ModuleManager(this);
		// Module entries come from the XML named by the subclass's getConfigXmlId.
		loadModuleConfig(moduleManager);
	}	
	
	public void postEmptyMessage(int messageId) {
		if (messageDispatcher != null) {
			messageDispatcher.sendEmptyMessage(messageId);
		}
	}
	
	/**
	 * getContext and getTopActivity read the value stored here; it stays null until a first call.
	 */
	public void setContext(Context context){
	    this.context = context;
	}
	
	/**
	 * Called first for every message the dispatcher handles, including ones marked for the
	 * application only; queued messages arrive on the main looper thread.
	 */
	protected abstract void handleMessage(Message message);
	
	/**
	 * 注册设置对象
	 */
    public void registerComponent(SettingsStore holder) {
    	prefStore.register(holder);
    }
	
	public void registerHandler(BaseHandler handler) {
		messageDispatcher.addHandler(handler);
	}

    /**
     * Walks every start tag of the getConfigXmlId document. Each module tag with both key and name
     * becomes a ModuleInfo added under its key; other tags, and modules missing either attribute,
     * are skipped.
     */
    protected void loadModuleConfig(ModuleManager moduleManager) throws IOException, XmlPullParserException
    {
        XmlResourceParser parser = getResources().getXml(getConfigXmlId());

        int eventType = parser.getEventType(); 
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {  		        
                if (parser.getName().equals("module")) {		            	
                    String moduleKey = parser.getAttributeValue(null, "key");
                    String moduleName = parser.getAttributeValue(null, "name");		                    
                    String dependency = parser.getAttributeValue(null, "depends");
                    String delayedString = parser.getAttributeValue(null, "delay");                     

                    if (moduleKey != null && moduleName != null) {
                        ModuleInfo info = new ModuleInfo(moduleKey, moduleName);
                        if (!TextUtils.isEmpty(dependency)) {
                            // Split on commas without trimming: depends="a,b" gives a and b, but
                            // "a, b" gives a and " b"; trailing empty pieces are dropped by
                            // String.split.
                            String[] depArray = dependency.split(",");
                            for (String dep : depArray) {
                                info.addDependency(dep);
                            }
                        }
                        
                        //是否是被延迟加载的，默认为非延迟加载
                        if ("true".equals(delayedString)) {
                            // Only the exact lowercase "true" enables delay; "TRUE" or a missing
                            // attribute take the false branch.
                            info.setDelayed(true);
                        } else {
                            info.setDelayed(false);
                        }
                        
                        moduleManager.add(moduleKey, info);
                    }
                }
            }

            eventType = parser.next();
        }

        parser.close();

    }
	
	/**
	 * Called after all registered handlers, and skipped for messages marked for the application
	 * only.
	 */
	protected abstract void handleBackgroundMessage(Message message);
	
	public void unregisterHandler(BaseHandler handler) {
		messageDispatcher.removeHandler(handler);
	}
	
	public void setPrefsName(String prefsName) {
		prefStore.setName(prefsName);
	}

	
	
    /**
     * Ignores boot and always reports true.
     */
    public boolean isAutoStart(boolean boot)
    {
        return true;
    }	
	
	/**
	 * Reads memcache and loccache tags into memory and local CacheConfigs keyed by their key
	 * attribute, with arith defaulting to arith_lru. cacherate, maxcount and livetime are
	 * required: a missing one throws from its parse call, which ends onAppStart.
	 */
	public void loadCacheConfig(int xmlid) throws IOException, XmlPullParserException
	{
        XmlResourceParser parser = getResources().getXml(xmlid);
        
        int eventType = parser.getEventType(); 
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {	                    
                if (parser.getName().equals("memcache")) {
                        String ckey = parser.getAttributeValue(null, "key");
                        String cname = parser.getAttributeValue(null, "name");
                        
                        String arithName = parser.getAttributeValue(null, "arith");
                        if (arithName == null) {
                        	arithName = "arith_lru";
                        }
                        // Double.parseDouble throws NullPointerException when cacherate is
                        // missing, and NumberFormatException when it is not a number.
                        double cacherate = Double.parseDouble(parser.getAttributeValue(null, "cacherate"));
                        
                        String maxcount = parser.getAttributeValue(null, "maxcount");
                        // For memcache, maxcount names an integer resource rather than holding a
                        // number: maxcount="cache_max" is looked up as an integer resource named
                        // cache_max. An unknown name gives id 0, and getInteger then throws
                        // Resources.NotFoundException.
                        int residmaxcount = getResources().getIdentifier(maxcount, "integer", getPackageName());
                        int imaxcount = getResources().getInteger(residmaxcount);
                        
                        String livetime = parser.getAttributeValue(null, "livetime");
                        long clangtime = Long.parseLong(livetime);
                        
                        cacheCenter.addMemoryConfig(ckey, new CacheConfig(cname, cacherate, imaxcount, clangtime, arithName, null));
                        
                }else if (parser.getName().equals("loccache")) {
                        String ckey = parser.getAttributeValue(null, "key");
                        String cname = parser.getAttributeValue(null, "name");
                        
                        String arithName = parser.getAttributeValue(null, "arith");
                        if (arithName == null) {
                        	arithName = "arith_lru";
                        }
                        
                        double cacherate = Double.parseDouble(parser.getAttributeValue(null, "cacherate"));
                        // Unlike memcache, loccache maxcount is a literal number, such as
                        // maxcount="200".
                        int imaxcount = Integer.parseInt(parser.getAttributeValue(null, "maxcount"));
                        
                        long clangtime = Long.parseLong(parser.getAttributeValue(null, "livetime"));
                        
                        // dir may be missing, in which case the config holds null.
                        String dir = parser.getAttributeValue(null, "dir");
                        
                        cacheCenter.addLocalConfig(ckey, new CacheConfig(cname, cacherate, imaxcount, clangtime, arithName, dir));

                }
            }
            eventType = parser.next();
        }
        parser.close();	    
	}

	  
	
	/**
	 * 发送一个消息到主线程的消息分发器
	 * @param msg
	 */
	public void postMessage(Message msg) {
		if (messageDispatcher != null) {
			messageDispatcher.sendMessage(msg);
		}
	}
     
     /**
      * 读取图片加载器配置并注册
      * @param xmlid 
      * @throws IOException 
      * @throws XmlPullParserException 
      */
     public void loadImageLoaders(int xmlid) throws IOException, XmlPullParserException {
         // Each loader tag with both key and name is registered by its key; other tags are
         // ignored.
         XmlResourceParser parser = getResources().getXml(xmlid);

         int eventType = parser.getEventType(); 
         while (eventType != XmlPullParser.END_DOCUMENT) {
             if (eventType == XmlPullParser.START_TAG) {                         
                     if (parser.getName().equals("loader")) {
                         String loaderKey = parser.getAttributeValue(null, "key");
                         String loader = parser.getAttributeValue(null, "name");
                         if (loaderKey != null && loader != null) {
                             ALoadImageHandler.registerLoader(loaderKey, loader, this);
                         }
                     }
             }
             eventType = parser.next();
          }
          parser.close();		           
     }
     
     /**
      * Resource id of the module XML read by loadModuleConfig, both in onAppStart and again in
      * initModules.
      */
     public abstract int getConfigXmlId();
     
	 public abstract int getIconId();
	
	protected abstract TaskManager newTaskManager();

	protected abstract Scheduler newScheduler();

	/**
	 * Must return a StoragePaths, since onAppStart casts the result.
	 */
	protected abstract AppHelper newHelper();

	protected abstract com.base.lib.pref.PrefsManager newPrefsManager();
	
	/**
	 * Hook run after instance is set and before onAppStart; does nothing by default.
	 */
	protected void beforeInit() {
		
	}
	
	/**
	 * Called third in onAppStart, after the prefs and network managers exist; its exceptions abort
	 * startup.
	 */
	protected abstract AppConfig createConfig() throws PackageManager.NameNotFoundException, IOException, XmlPullParserException;

	
	@Override
	public void onCreate() {
		super.onCreate();
		// Any Exception from the three steps is printed and leaves initialized false. Fields built
		// before the failure keep their values.
		try {
			instance = this;
			beforeInit();
			onAppStart();
			afterInit();
			initialized = true;
		} catch (Exception e) {
			e.printStackTrace();
			initialized = false;
		}
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();	
		pathManager.isAppForeground();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}	
	
	/**
	 * Hook run after onAppStart; a throw here still marks initialization as failed.
	 */
	protected void afterInit() {	
	}

	public void initNetwork() {
		try {
			// Passing null makes NetworkUtils query the ConnectivityManager itself.
			NetworkUtils.updateNetworkState(null, this);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}
	
	/**
	 * @return the config
	 */
	public AppConfig getConfig() {
		return config;
	}

	/**
	 * @return the cacheCenter
	 */
	public CacheCenter getCacheCenter() {
		return cacheCenter;
	}

	/**
	 * @return the imageCache
	 */
	public ImageCache getImageCache() {
		return imageCache;
	}

	/**
	 * @return the scheduler
	 */
	public Scheduler getScheduler() {
		return scheduler;
	}

	/**
	 * @return the pathManager
	 */
	public StoragePaths getPathManager() {
		return pathManager;
	}

	//=================================================================================
	// Names the application and its screens use for the members above
	//=================================================================================

	private volatile String sessionId;

	/**
	 * The session id of the logged-in user, sent with every request; null when logged out.
	 */
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Drops the data kept in memory for the previous account.
	 */
	public void clearCache(CacheClearRequest request) {
		// Clears only the in-memory cache center; the CacheManager is not touched.
		if (cacheCenter != null) {
			cacheCenter.clearMemory();
		}
	}

	/**
	 * Cancels the running tasks; with shutdown the modules are taken down as well.
	 */
	public boolean clearTasks(boolean shutdown) {
		// Cancels through TaskRequest's static call, not through the taskManager field; the method
		// returns true either way.
		TaskRequest.cancelAll();
		if (shutdown && moduleManager != null) {
			// moduleManager stays assigned after destroy; initModules is what replaces it.
			moduleManager.destroy();
		}
		return true;
	}

	/**
	 * The application's data cache (memory, then local storage).
	 */
	public CacheManager getDataCache() {
		return getCacheManager();
	}

	public Module getAttribute(String moduleKey) {
		return getModule(moduleKey);
	}

	/**
	 * Builds the modules named in the modules XML again, after the running ones are taken down.
	 */
	public void initModules() {
		try {
			if (moduleManager != null) {
				// The running modules are destroyed before the XML is read again. If reading then
				// throws, the new manager holds only the modules added before the failure.
				moduleManager.destroy();
			}
			moduleManager = new ModuleManager(this);
			loadModuleConfig(moduleManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PrefsManager getPrefStore() {
		return prefStore;
	}

	public void sendMessage(Message msg) {
		postMessage(msg);
	}

	/**
	 * Hands msg to the application and its handlers now, on the calling thread.
	 */
	public void dispatchMessage(Message msg) {
		if (messageDispatcher != null) {
			messageDispatcher.dispatchMessage(msg);
		}
	}

	public void notifyUpdate(int messageId) {
		postEmptyMessage(messageId);
	}

	/**
	 * The Activity last set by setContext, or null.
	 */
	public Activity getTopActivity() {
		// The Application itself is not an Activity, so this returns null unless setContext
		// received an Activity.
		return context instanceof Activity ? (Activity) context : null;
	}

	public Activity getActivity() {
		return getTopActivity();
	}

	public TaskManager getTaskManager() {
		return taskManager;
	}

	/**
	 * getAppData and getLoanRateTask return the same TaskManager as getTaskManager.
	 */
	public TaskManager getAppData() {
		return taskManager;
	}

	public TaskManager getLoanRateTask() {
		return taskManager;
	}

	public Scheduler getSession() {
		return scheduler;
	}
}
