/*
 * Application object for the loan and housing app. It builds the startup AppConfig from device,
 * package and resource data, and gives the base class its task manager, scheduler, helper and
 * preference store. The loan-rate tables live in a volatile map that initialize fills,
 * updateLoanRates replaces and findLoanRate reads; until initialize runs, every lookup gets the
 * 4.0 default. Each message handled by handleMessage shows a toast, logs out, shares a listing, or
 * opens a non-cancelable confirmation dialog. Confirming such a dialog runs a batch write through
 * the BusModule, caches the items locally and sends a follow-up message.
 */
package com.mellerel.pho;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.HimarketManager;
import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.AddSecondFavorTaskMark;
import com.mellerel.bus.list.AreaHouseFavorTaskMark;
import com.mellerel.bus.list.HouseBrowseTaskMark;
import com.mellerel.bus.list.HouseCallTaskMark;
import com.mellerel.bus.list.HouseFavorTaskMark;
import com.mellerel.bus.list.HouseReportTaskMark;
import com.mellerel.bus.list.IlouUpdateTaskMark;
import com.mellerel.bus.list.RentalHouseFavorTaskMark;
import com.mellerel.bus.list.UserBrowserRentHouseTaskMark;
import com.mellerel.bus.list.UserBrowserSecondHouseTaskMark;
import com.mellerel.bus.list.UserCallRentHouseTaskMark;
import com.mellerel.bus.list.UserCallSecondHouseTaskMark;
import com.mellerel.bus.list.UserReportRentHouseTaskMark;
import com.mellerel.bus.list.UserReportSellHouseTaskMark;
import com.mellerel.bus.model.HouseBaseInfo2;
import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.model.HouseReport;
import com.mellerel.bus.model.PageResult;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHouseHouse;
import com.mellerel.pho.model.Range;
import com.mellerel.pho.pref.PrefStore;
import com.mellerel.pho.service.rate.RateLoader;
import com.mellerel.pho.service.rate.RateProviderImpl;
import com.mellerel.pho.service.rate.RateServiceImpl;
import com.mellerel.pho.task.LoanRateTask;
import com.mellerel.pho.task.LoanRateTaskFactory;
import com.mellerel.pho.ui.MessageDialogBuilder;
import com.base.lib.AppHelper;
import com.base.lib.NetworkUtils;
import com.base.lib.config.AppConfig;
import com.base.lib.device.DeviceInfo;
import com.base.lib.model.BaseItem;
import com.base.lib.pref.PrefsManager;
import com.base.lib.service.ResponseInfo;
import com.base.lib.settings.SettingsStore;
import com.base.lib.task.Scheduler;
import com.base.lib.task.TaskListener;
import com.base.lib.task.TaskManager;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.util.IntentUtils;
import com.base.mob.AMobApplication;
import com.base.mob.loader.MobLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 程序全局设置器。<br/>
 * 
 */
public final class PublicApplication extends AMobApplication {

    // 贷款利率配置
    private volatile Map loanRates = new HashMap();

    /**
     * 当程序启动时回调。
     */
    @Override
    protected void onAppStart() throws PackageManager.NameNotFoundException, IOException,
            XmlPullParserException {
        super.onAppStart();
    }

    /**
     * Supplies the object the base class receives through newHelper; AppContextFrame is given this
     * application as its context.
     */
    protected AppContextFrame createHelper() {
        return new AppContextFrame(this);
    }

    /**
     * Points the base class at the loan_config XML resource; createConfig separately parses the
     * config resource for rpath.
     */
    @Override
    public int getConfigXmlId() {
        return R.xml.loan_config;
    }

    /**
     * Returns 0, which Android does not use as a resource id, so this class names no icon
     * resource.
     */
    @Override
    public int getIconId() {
        return 0;
    }

    @Override
    protected AppConfig createConfig()
            throws PackageManager.NameNotFoundException, IOException,
            XmlPullParserException {
        // Fields are filled step by step from telephony, stored preferences, Wi-Fi, the package
        // manager, Build, the default display and the config XML; only the Wi-Fi step has its own
        // catch, so an exception in any other step leaves createConfig.
        AppConfig config = new AppConfig();
        TelephonyManager telManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        config.setSubscriberId(telManager.getSubscriberId());
        String deviceId = ((PrefStore) this.prefStore).getDeviceId();
        // A device id kept in PrefStore wins; the telephony id is used only when the stored id is
        // null, so a stored id is reported even if the phone has a different one.
        config.setDeviceId(deviceId == null ? telManager.getDeviceId() : deviceId);
        // The client type is the fixed value 1 on every install.
        config.setClientType(1);
        // Any exception in the Wi-Fi lookup, for example a null manager or connection info, is
        // printed and swallowed; the MAC address stays unset while the rest of the config is still
        // built.
        try {
            WifiManager wm = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
            String macAddress = wm.getConnectionInfo().getMacAddress();
            config.setMacAddress(macAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        config.setModel(Build.MODEL);
        // 版本处理
        PackageInfo pInfo = this.getPackageManager().getPackageInfo(
                this.getPackageName(), 0);
        // For the app's own package getPackageInfo returns a result or throws
        // NameNotFoundException, which leaves the method; the else branch covers only a null
        // return and then reports version name 2.0 with code 20.
        if (pInfo != null) {
            config.setVersionName(pInfo.versionName);
            config.setVersionCode(pInfo.versionCode);
        }
        else {
            // 使用假的版本号
            config.setVersionName("2.0");
            config.setVersionCode(20);
        }
        config.setOsVersion(Build.VERSION.RELEASE);
        // Build.VERSION.SDK is the SDK level as a string, such as "19", not the int SDK_INT.
        config.setSdkVersion(Build.VERSION.SDK);
        String primaryAbi = Build.CPU_ABI;
        // A null or blank primary ABI becomes the empty string, so the joined value below never
        // holds "null"; a non-blank one is kept untrimmed.
        if (primaryAbi == null || primaryAbi.trim().length() == 0) {
            primaryAbi = "";
        }
        String secondaryAbi = DeviceInfo.getSecondaryAbi() ;
        // A blank secondary ABI is turned into null, which below means no separator is added.
        if (secondaryAbi == null || secondaryAbi.trim().length() == 0) {
            secondaryAbi = null;
        }
        // Joined with '|': primary "arm64-v8a" and secondary "armeabi-v7a" give
        // "arm64-v8a|armeabi-v7a"; a blank secondary gives just "arm64-v8a"; an empty primary with
        // secondary "x86" gives "|x86".
        String abis2 = secondaryAbi == null ? primaryAbi : (primaryAbi + "|" + secondaryAbi);
        config.setAbis(abis2);
        // 屏幕分辨率处理
        WindowManager window = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics come from the default display and are reused below for the density value.
        window.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Stored as width, 'x', height; 1080 by 1920 pixels give "1080x1920".
        config.setResolution(width + "x" + height);
        // DPI处理
        config.setDensity(String.valueOf(DeviceInfo.getDensityDpi(metrics)));
        // 读取外部配置
        XmlResourceParser parser = this.getResources().getXml(R.xml.config);
        // Each "rpath" start tag overwrites the previous value, so the last one in the file wins.
        // If the file has none, rpath is never set.
        int eventType = parser.getEventType();
        // The config XML is walked event by event with parser.next() until END_DOCUMENT; the name
        // is compared only on START_TAG events, where getName() is set, and the value attribute is
        // read with no namespace.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && parser.getName().equals("rpath")) {
                // 获取rpath
                config.setRpath(parser.getAttributeValue(null, "value"));
            }
            eventType = parser.next();
        }
        // The parser is closed once the walk ends and before the config is returned.
        parser.close();
        return config;
    }

    @Override
    protected TaskManager newTaskManager() {
        // initLoanRates casts this.taskManager to LoanRateTask and calls runUpdate on it, so that
        // cast holds only while the task manager is the LoanRateTask built by createDataSource.
        return this.createDataSource();
    }

    @Override
    protected Scheduler newScheduler() {
        // initLoanRates casts this.scheduler to LoanRateTaskFactory to get a task mark, so the
        // scheduler has to stay that type.
        return this.createRequestHandler();
    }

    @Override
    protected AppHelper newHelper() {
        return this.createHelper();
    }

    @Override
    protected PrefsManager newPrefsManager() {
        // Methods across this class cast prefStore and getPrefStore() to PrefStore, so the store
        // built here must stay a PrefStore.
        return this.createStorage();
    }

    @Override
    public boolean clearTasks(boolean shutdown) {
        return super.clearTasks(shutdown);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Background messages get no handling in this class.
     */
    @Override
    protected void handleBackgroundMessage(Message message) {
    }

    /**
     * Task results delivered to the application are ignored here; the rate update started in
     * initLoanRates also passes a null listener.
     */
    @Override
    public void onTaskResult(TaskMark taskMark, ResponseInfo responseInfo, Object result) {
    }

    /**
     * Has no body; initialize calls it only while online and discards any exception it throws.
     */
    private void prepareData() {
    }

    /**
     * 创建数据源访问工具
     * 
     * @return 数据源访问工具
     */
    protected LoanRateTask createDataSource() {
        // Each layer wraps the one before: the provider feeds a RateLoader, the loader backs a
        // RateServiceImpl, and a LoanRateTask runs on that service; the loader, the service and
        // the task all get this application.
        RateProviderImpl provider = new RateProviderImpl();
        RateLoader loader = new RateLoader(this, provider);
        RateServiceImpl service = new RateServiceImpl(loader, this);
        return new LoanRateTask(this, service);
    }

    /**
     * 创建请求处理工具
     * 
     * @return 请求处理工具
     */
    protected LoanRateTaskFactory createRequestHandler() {
        // Each call builds a new factory; initLoanRates later asks the scheduler for a fresh task
        // mark through newTaskMark.
        return new LoanRateTaskFactory();
    }

    /**
     * 创建上下文工具类。
     * 
     * @return 工具类对象
     */
    protected PrefStore createStorage() {
        // The store is bound to this application as its context.
        return new PrefStore(this);
    }

    /**
     * 初始化贷款利率数据。<br/>
     * 缓存中缺少的利率取默认的内置利率；每十五天触发一次利率更新任务。
     */
    private void initLoanRates() {
        // 预先设置本地默认贷款利率
        Map temp = (Map) this.getDataCache().get("loan_rate_seri");
        // The cache entry "loan_rate_seri" is read as a map from Integer loan type to a List of
        // Range; when it is absent a new map is used. Below, each type whose list is missing or
        // empty gets a built-in table, and non-empty cached lists are kept as they are.
        if (temp == null) {
            temp = new HashMap();
        }
        // Type 1 defaults: findLoanRate checks ranges in order with inclusive bounds, so year 5
        // matches the first range and gives 4.0, year 6 gives 4.5, and year 0 or below also gives
        // 4.0 because the first range starts at Integer.MIN_VALUE.
        List rates = (List) temp.get(1);
        if (rates == null || rates.size() == 0) {
            rates = new ArrayList();
            rates.add(new Range(Integer.MIN_VALUE, 5, 4.0D));
            rates.add(new Range(5, Integer.MAX_VALUE, 4.5D));
            temp.put(1, rates);
        }
        // Type 2 defaults with shared boundary years: year 1 gives 6.00, years 2 and 3 give 6.15,
        // years 4 and 5 give 6.40, and year 6 or more gives 6.55.
        rates = (List) temp.get(2);
        if (rates == null || rates.size() == 0) {
            rates = new ArrayList();
            rates.add(new Range(Integer.MIN_VALUE, 1, 6.00D));
            rates.add(new Range(1, 3, 6.15D));
            rates.add(new Range(3, 5, 6.40D));
            rates.add(new Range(5, Integer.MAX_VALUE, 6.55D));
            temp.put(2, rates);
        }
        // Type 3 uses the same bounds as type 2; year 3 gives 5.23 from the [1, 3] range before
        // [3, 5] is reached, and year 20 gives 5.57.
        rates = (List) temp.get(3);
        if (rates == null || rates.size() == 0) {
            rates = new ArrayList();
            rates.add(new Range(Integer.MIN_VALUE, 1, 5.10D));
            rates.add(new Range(1, 3, 5.23D));
            rates.add(new Range(3, 5, 5.44D));
            rates.add(new Range(5, Integer.MAX_VALUE, 5.57D));
            temp.put(3, rates);
        }
        // Type 4 also uses those bounds; year 1 gives 6.60, year 5 gives 7.04 and year 30 gives
        // 7.20.
        rates = (List) temp.get(4);
        if (rates == null || rates.size() == 0) {
            rates = new ArrayList();
            rates.add(new Range(Integer.MIN_VALUE, 1, 6.60D));
            rates.add(new Range(1, 3, 6.76D));
            rates.add(new Range(3, 5, 7.04D));
            rates.add(new Range(5, Integer.MAX_VALUE, 7.20D));
            temp.put(4, rates);
        }
        // The field is replaced only after all four types are filled, and before the update
        // starts, so that the tables the update fetches (updateLoanRates) land on these. If this
        // method never runs, loanRates stays the empty map from its initializer and every lookup
        // returns the 4.0 default.
        this.loanRates = temp;
        // A timestamp that was never stored reads as -1, which the check below treats as never
        // updated.
        long lastUpdate = ((PrefStore) this.getPrefStore()).getPreferences().getLong("last_update_loan_rate", -1);
        // The interval 15 * 24 * 60 * 60 * 1000 is 1,296,000,000 ms, which fits in an int, so the
        // product does not overflow; a network connection is required as well. The timestamp is
        // committed before runUpdate starts, so the next attempt waits fifteen days from now
        // whatever the update's outcome; the update gets a null listener and a fresh mark from the
        // scheduler.
        if (NetworkUtils.checkNetworkConnected(this)
                && (lastUpdate == -1 || System.currentTimeMillis() - lastUpdate > 15 * 24 * 60 * 60 * 1000)) {
            // 首次运行，或十五天未更新，则写入时间戳并启动利率更新任务。
            ((PrefStore) this.getPrefStore()).getPreferences().edit().putLong("last_update_loan_rate",
                    System.currentTimeMillis()).commit();
            ((LoanRateTask) this.taskManager).runUpdate((TaskListener) null,
                    ((LoanRateTaskFactory) this.scheduler).newTaskMark());
        }
    }

    /**
     * Takes the rate tables fetched by the update (type 1 to 4 to its list of Range): each type
     * fetched replaces the one in use, the others stay.
     */
    public void updateLoanRates(Map rates) {
        // Copy on write: a new map is built from the current tables and the fetched types
        // overwrite their entries. Only after that is the volatile field swapped, so findLoanRate
        // sees either the old map or the new one, never one still being changed.
        Map temp = new HashMap(this.loanRates);
        temp.putAll(rates);
        this.loanRates = temp;
    }

    /**
     * 根据房贷类型和年限查询利率。
     * 
     * @param loanType
     *            贷款类型(1-4)
     * @param year
     *            贷款年限
     * @return 房贷利率，若未找到，则取默认利率4.0%
     */
    public Range findLoanRate(int loanType, int year) {
        // A new full-span 4.0 range is built on every call and returned when the type has no table
        // or the year falls in none of its ranges.
        Range defaultRate = new Range(Integer.MIN_VALUE, Integer.MAX_VALUE,
                4.00D);
        // loanType is boxed to Integer for the lookup, so only Integer keys, such as those put by
        // initLoanRates, match; a type such as 5 has no table and gets the default.
        List rates = (List) this.loanRates.get(loanType);
        if (rates == null || rates.size() == 0) {
            return defaultRate;
        }
        // Ranges are tried in list order and the first with min <= year <= max is returned, so a
        // year on a shared bound goes to the earlier range; the matching Range from the table
        // itself is returned.
        for (Iterator it = rates.iterator(); it.hasNext();) {
            Range rate = (Range) it.next();
            if (year >= rate.getMin()
                    && year <= rate.getMax()) {
                return rate;
            }
        }
        // Reached when a table leaves gaps, for example ranges that stop at 10 and a year of 12.
        return defaultRate;
    }

    /*** ********************************* 私有方法 ******************************************** */

    /**
     * 网络可用时刷新业务数据
     */
    private void refreshIfOnline() {
        // fetchBusData is told to check the network again and to stay silent, so this path never
        // shows the success toast.
        if (NetworkUtils.checkNetworkConnected(this)) {
            this.fetchBusData(true, false);
        }
    }

    /**
     * 拉取业务数据
     * 
     * @param checkNetwork 是否先检查网络
     * @param notify 是否提示用户
     */
    public void fetchBusData(boolean checkNetwork, boolean notify) {
        // With checkNetwork false the load goes ahead with no check; with it true and no
        // connection, nothing happens at all, not even a toast.
        if (!checkNetwork || NetworkUtils.checkNetworkConnected(this)) {
            IlouUpdateTaskMark taskMark = this.getBusModule().getDataSource().getIlouUpdateTaskMark();
            // If the update mark already counts as loaded, no new load starts and success is shown
            // only when notify is set; otherwise the house service loads under that mark with
            // notify passed on as a Boolean.
            if (MobLoader.isLoaded(taskMark)) {
                if (notify) {
                    Toast.makeText(this, getString(R.string.s_post_mang_update_success), 150).show();
                }
            }
            else {
                this.getBusModule().getHouseService().loadBusData(this, taskMark, Boolean.valueOf(notify));
            }
        }
    }

    @Override
    protected void handleMessage(Message message) {
        // Codes 3000, 3008, 3015 and 3025 expect a PageResult in obj, 2009 a HouseBaseInfo2 or
        // null, and 8000 a String; an obj of another type makes the cast throw. Codes not listed
        // fall to default and are ignored.
        switch (message.what) {
        case 2008:
            this.refreshIfOnline();
            break;
        case 2009:
        	// 用户分享数据
        	this.shareHouse(message);
        	break;
        case 3000:
            this.confirmFirstBatch((PageResult) message.obj);
            break;
        case 3008:
            this.confirmSecondBatch((PageResult) message.obj);
            break;
        case 3015:
            this.confirmThirdBatch((PageResult) message.obj);
            break;
        case 3025:
            this.confirmFourthBatch((PageResult) message.obj);
            break;
        case 4011:
            Toast.makeText(this, getString(R.string.s_confirm_call_success), 100).show();
            break;
        case 4012:
            Toast.makeText(this, getString(R.string.s_confirm_call_fail), 100).show();
            break;
        case 4238:
        	this.logout();
            break;
        case 5001:
            // This toast is followed by logout, which shows a second toast before opening the
            // login screen.
            Toast.makeText(this, getString(R.string.s_terminate_app_success), 200).show();
            this.logout();
            break;
        case 5002:
            Toast.makeText(this, getString(R.string.s_init_app_failure), 50).show();
            break;
        case 5003:
            Toast.makeText(this, getString(R.string.s_operate_failure), 50).show();
            break;
        case 5004:
            Toast.makeText(this, getString(R.string.s_user_no_authority), 50).show();
            break;
        case 8000:
            this.confirmAndSync((String) message.obj);
            break;
        default:
            break;
        }
    }

    /**
     * 把消息分发给应用及各界面（筛选条件、收藏等）
     * 
     * @param message
     */
    public void shareInfo(Message message) {
        // Hands the message unchanged to sendMessage, the same path shareHouse, confirmCall and
        // the batch methods post through.
        this.sendMessage(message);
    }

    /**
     * 分享信息
     * 
     * @param message
     */
    private void shareHouse(Message message) {
    	// arg1 is written on the passed Message itself, so any other holder of that object sees
    	// the new value.
    	message.arg1 = -494949;
    	HouseBaseInfo2 info = (HouseBaseInfo2)message.obj;
    	// Title, region and address are joined with no separator, so "A", "B" and "C" give "ABC";
    	// a null field appears as "null", and a null info leaves the empty string.
    	String design = "";
    	if (info != null) {
	    	design = info.getTitle() + info.getRegion() + info.getAddress();
    	}
    	Intent sendIntent = new Intent();
    	sendIntent.setAction(Intent.ACTION_SEND);
    	sendIntent.setType("text/plain");
    	// The joined text fills the share-content format string; the chooser title comes from a
    	// separate string resource.
    	sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(
  				this.getResources().getString(R.string.s_pub_share_message_content), design));
    	Intent choose = Intent.createChooser(sendIntent, this.getResources().getString(
  			R.string.s_pub_share_message_title));
    	// An Application is not an Activity, so starting an activity from it needs
    	// FLAG_ACTIVITY_NEW_TASK.
    	choose.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	// When no activity can take the chooser, a short toast is shown instead and the exception
    	// goes no further.
    	try {
			this.startActivity(choose);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, this.getResources().getString(
			  	R.string.s_pub_unsupport_share), Toast.LENGTH_SHORT).show();
		}
	}

	/**
     * 第一批次任务确认
     * 
     * @param pageResult
     */
    private void confirmFirstBatch(final PageResult pageResult) {

        // The dialog is built on this.context; as in the other confirm dialogs here, it holds one
        // TextView in the dark gray color, with the middle dialog text size set in pixels.
        MessageDialogBuilder mdb = new MessageDialogBuilder(this.context,
                R.style.simple_dialog_style);

        TextView tv = new TextView(this.context);
        tv.setText(this.getResources().getString(R.string.s_pub_confirm_ilou_updated_simple));
        tv.setTextColor(this.getResources().getColor(R.color.gray_dark));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_middle_dialog_text));

        // Not cancelable, so back or an outside tap does not close it; only the execute button,
        // which runs executeFirstBatch on the captured page, or the skip button, which only
        // dismisses, ends it.
        mdb.setMinHeight(this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_simple_dialog_height))
                .setContentView(tv)
                .setTitle(this.getResources().getString(R.string.s_pub_confirm_message))
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.s_pub_execute_task),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                // The batch runs first and the dialog is dismissed after it
                                // returns.
                                executeFirstBatch(pageResult);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(this.getString(R.string.s_pub_skip_task),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                            }
                        });

        Dialog dialog = mdb.getDialog();
        dialog.show();

    }

    /**
     * 批量新增收藏
     * 
     * @param pageResult
     */
    private void executeFirstBatch(PageResult pageResult) {
        // Item ids are collected as boxed Long values in list order; every item must be a BaseItem
        // or the cast throws.
        List homes = pageResult.getItems();

        List coordinates = new ArrayList();
        for (int i = 0; i < homes.size(); i++) {
            BaseItem home2 = (BaseItem) homes.get(i);
            long houseId = home2.getId();
            coordinates.add(houseId);
        }

        // An empty page does nothing: no batch call, no follow-up message and no toast.
        if (coordinates.size() > 0) {
            // The page number picks the store: 1 second-hand, 2 rental, 3 area favorites. Any
            // other page with items makes no batch call but still sends message 3050 and the toast
            // below.
            if (pageResult.getPage() == 1) {
                // 批量新增二手房收藏
                AddSecondFavorTaskMark taskMark = this.getBusModule().getDataSource().getAddFavorTaskMark(
                        coordinates, 1, 2);
                this.getBusModule().getHouseService().batchAddFavor(null, taskMark, null,
                        coordinates, 1, 2);

                // Each item is cached in the second-hand store under the favorites mark right
                // after the batch call, in this same method; page 1 items must be SecondHouseHouse
                // or the cast throws.
                HouseFavorTaskMark houseFavorTaskMark = this.getBusModule().getDataSource().getHouseFavorTaskMark();
                for (int j = 0; j < homes.size(); j++) {
                    SecondHouseHouse secondHouse = (SecondHouseHouse) homes.get(j);
                    this.getBusModule().getSecondHouseStore().cacheItem(houseFavorTaskMark, secondHouse);
                }
            }
            else if (pageResult.getPage() == 2) {
                // 批量新增租房收藏
                AddSecondFavorTaskMark taskMark = this.getBusModule().getDataSource().getAddFavorTaskMark(
                        coordinates, 2, 2);
                this.getBusModule().getHouseService().batchAddFavor(null, taskMark, null,
                        coordinates, 2, 2);

                // Page 2 items must be RentalHouse and are cached in the rental store under its
                // favorites mark.
                RentalHouseFavorTaskMark addRentHouseFavorTaskMark = this.getBusModule().getDataSource().getRentalHouseFavorTaskMark();
                for (int j = 0; j < homes.size(); j++) {
                    RentalHouse rentalHouse = (RentalHouse) homes.get(j);
                    this.getBusModule().getRentalHouseStore().cacheItem(addRentHouseFavorTaskMark, rentalHouse);
                }
            }
            else if (pageResult.getPage() == 3) {
                // 批量新增楼盘收藏
                AddSecondFavorTaskMark taskMark = this.getBusModule().getDataSource().getAddFavorTaskMark(
                        coordinates, 3, 2);
                this.getBusModule().getHouseService().batchAddFavor(null, taskMark, null,
                        coordinates, 3, 2);

                // Page 3 items must be HouseDetailInfo and are cached in the area store.
                AreaHouseFavorTaskMark addAreaHouseFavorTaskMark = this.getBusModule().getDataSource().getAreaHouseFavorTaskMark();
                for (int j = 0; j < homes.size(); j++) {
                    HouseDetailInfo areaHouse = (HouseDetailInfo) homes.get(j);
                    this.getBusModule().getAreaHouseStore().cacheItem(addAreaHouseFavorTaskMark, areaHouse);
                }
            }
            // Sent after every non-empty page, whichever branch ran, and followed by the short
            // wait toast.
            Message message = Message.obtain();
            message.what = 3050;
            this.sendMessage(message);
            Toast.makeText(this, this.getString(R.string.s_common_wait_seconds), 50).show();
        }
    }

    /**
     * 第二批次任务确认
     * 
     * @param pageResult
     */
    private void confirmSecondBatch(final PageResult pageResult) {

        // Same dialog layout as confirmFirstBatch with the browse-task text; confirm runs
        // executeSecondBatch and skip only dismisses.
        MessageDialogBuilder mdb = new MessageDialogBuilder(this.context,
                R.style.simple_dialog_style);

        TextView tv = new TextView(this.context);
        tv.setText(this.getResources()
                .getString(R.string.s_pub_confirm_batch_user_browse_task));
        tv.setTextColor(this.getResources().getColor(R.color.gray_dark));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_middle_dialog_text));

        mdb.setMinHeight(this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_simple_dialog_height))
                .setContentView(tv)
                .setTitle(this.getResources().getString(R.string.s_pub_confirm_message))
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.s_pub_execute_task),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                executeSecondBatch(pageResult);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(this.getString(R.string.s_pub_skip_task),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                            }
                        });

        Dialog dialog = mdb.getDialog();
        dialog.show();

    }

    /**
     * 信息同步确认
     * 
     * @param event
     */
    private void confirmAndSync(final String event) {
        // The String from message code 8000 is captured as event for the confirm button.
        MessageDialogBuilder mdb = new MessageDialogBuilder(this.context,
                R.style.simple_dialog_style);
        TextView tv = new TextView(this.context);
        tv.setText(this.getResources().getString(R.string.s_pub_confirm_sync_message));
        tv.setTextColor(this.getResources().getColor(R.color.gray_dark));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_middle_dialog_text));
        mdb.setMinHeight(this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_simple_dialog_height))
                .setContentView(tv)
                .setTitle(this.getResources().getString(R.string.s_pub_confirm_message))
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.s_pub_sync_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                // On confirm, release() is called on the HimarketManager instance
                                // before track(event), and the dialog closes after both; cancel
                                // calls neither.
                                HimarketManager.getInstance().release();
                                HimarketManager.getInstance().track(event);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(this.getString(R.string.s_pub_sync_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                            }
                        });
        Dialog dialog = mdb.getDialog();
        dialog.show();
    }

    /**
     * 第二批次任务：二手、租房用户浏览
     * 
     * @param pageResult
     */
    private void executeSecondBatch(PageResult pageResult) {
        // Ids are collected as in executeFirstBatch; the explicit Long.valueOf boxing gives the
        // same values.
        List homes = pageResult.getItems();
        List coordinates = new ArrayList();
        for (int i = 0; i < homes.size(); i++) {
            BaseItem home2 = (BaseItem) homes.get(i);
            long houseId = home2.getId();
            coordinates.add(Long.valueOf(houseId));
        }

        if (coordinates.size() > 0) {
            // Only pages 1 and 2 are handled; page 3 or any other page with items still sends 3051
            // and the toast without a batch call.
            if (pageResult.getPage() == 1) {
                // 批量新增用户浏览信息(二手)
                HouseBrowseTaskMark secondBrowseTaskMark = this.getBusModule().getDataSource().getHouseBrowseTaskMark(
                        coordinates, 1, 2);
                this.getBusModule().getHouseService().batchAddBrowse(null, secondBrowseTaskMark, null,
                        coordinates, 1, 2);

                // Page 1 items must be SecondHouseHouse and are cached under the user-browse
                // second-hand mark.
                UserBrowserSecondHouseTaskMark userBrowserSecondHouseTaskMark = this
                        .getBusModule().getDataSource().getUserBrowserSecondHouseTaskMark();
                for (int j = 0; j < homes.size(); j++) {
                    SecondHouseHouse secondHouse = (SecondHouseHouse) homes.get(j);
                    this.getBusModule().getSecondHouseStore().cacheItem(userBrowserSecondHouseTaskMark, secondHouse);
                }
            }
            else if (pageResult.getPage() == 2) {
                // 批量新增用户浏览信息(租房)
                HouseBrowseTaskMark rentBrowseTaskMark = this.getBusModule().getDataSource().getHouseBrowseTaskMark(
                        coordinates,
                        2, 2);
                this.getBusModule().getHouseService().batchAddBrowse(null, rentBrowseTaskMark, null,
                        coordinates, 2, 2);

                // Page 2 items must be RentalHouse and are cached under the user-browse rental
                // mark.
                UserBrowserRentHouseTaskMark userBrowserRentHouseTaskMark = this
                        .getBusModule().getDataSource().getUserBrowserRentHouseTaskMark();
                for (int j = 0; j < homes.size(); j++) {
                    RentalHouse rentalHouse = (RentalHouse) homes.get(j);
                    this.getBusModule().getRentalHouseStore().cacheItem(userBrowserRentHouseTaskMark, rentalHouse);
                }
            }

            Message message = Message.obtain();
            message.what = 3051;
            this.sendMessage(message);
            Toast.makeText(this, this.getString(R.string.s_common_wait_seconds), 50).show();
        }
    }

    /**
     * 第三批次任务确认
     * 
     * @param pageResult
     */
    private void confirmThirdBatch(final PageResult pageResult) {

        // Same dialog layout with the call warning text; confirm runs executeThirdBatch.
        MessageDialogBuilder mdb = new MessageDialogBuilder(this.context,
                R.style.simple_dialog_style);
        TextView tv = new TextView(this.context);
        tv.setText(this.getResources().getString(R.string.s_pub_confirm_call_warn_message));
        tv.setTextColor(this.getResources().getColor(R.color.gray_dark));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_middle_dialog_text));
        mdb.setMinHeight(this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_simple_dialog_height))
                .setContentView(tv)
                .setTitle(this.getResources().getString(R.string.s_pub_confirm_message))
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.s_pub_execute_task),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                executeThirdBatch(pageResult);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(this.getString(R.string.s_pub_skip_task),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                            }
                        });

        Dialog dialog = mdb.getDialog();
        dialog.show();

    }

    /**
     * 第三批次任务：二手、租房用户拨打电话
     * 
     * @param pageResult
     */
    void executeThirdBatch(PageResult pageResult) {
        List homes = pageResult.getItems();
        List coordinates = new ArrayList();
        for (int i = 0; i < homes.size(); i++) {
            BaseItem home2 = (BaseItem) homes.get(i);
            long houseId = home2.getId();
            coordinates.add(Long.valueOf(houseId));
        }

        if (coordinates.size() > 0) {
            // Pages 1 and 2 map to second-hand and rental call records as in the browse batch;
            // message 3052 follows for any non-empty page.
            if (pageResult.getPage() == 1) {
                // 批量新增用户拨打电话信息(二手)
                HouseCallTaskMark secondCallTaskMark = this.getBusModule().getDataSource().getHouseCallTaskMark(
                        coordinates, 1, 2);
                this.getBusModule().getHouseService().batchAddCall(null, secondCallTaskMark, null,
                        coordinates, 1, 2);

                UserCallSecondHouseTaskMark userCallSecondHouseTaskMark = this
                        .getBusModule().getDataSource().getUserCallSecondHouseTaskMark();
                // Items are cached under the user-call marks, the same marks confirmCall checks
                // with containsItem before it sends 4004.
                for (int i = 0; i < homes.size(); i++) {
                    SecondHouseHouse secondHouse = (SecondHouseHouse) homes.get(i);
                    this.getBusModule().getSecondHouseStore().cacheItem(userCallSecondHouseTaskMark, secondHouse);
                }
            }
            else if (pageResult.getPage() == 2) {
                // 批量新增用户拨打电话信息(租房)
                HouseCallTaskMark rentCallTaskMark = this.getBusModule().getDataSource().getHouseCallTaskMark(
                        coordinates, 2, 2);
                this.getBusModule().getHouseService().batchAddCall(null, rentCallTaskMark, null,
                        coordinates, 2, 2);

                UserCallRentHouseTaskMark userCallRentHouseTaskMark = this
                        .getBusModule().getDataSource().getUserCallRentHouseTaskMark();
                for (int i = 0; i < homes.size(); i++) {
                    RentalHouse rentalHouse = (RentalHouse) homes.get(i);
                    this.getBusModule().getRentalHouseStore().cacheItem(userCallRentHouseTaskMark, rentalHouse);
                }
            }

            Message message = Message.obtain();
            message.what = 3052;
            this.sendMessage(message);
            Toast.makeText(this, this.getString(R.string.s_common_wait_seconds), 50).show();
        }
    }

    /**
     * 第四批次任务确认
     * 
     * @param pageResult
     */
    private void confirmFourthBatch(final PageResult pageResult) {

        MessageDialogBuilder mdb = new MessageDialogBuilder(this.context,
                R.style.simple_dialog_style);
        TextView tv = new TextView(this.context);
        // getSize() equal to 1 picks the _2 wording; any other value, 0 included, picks the
        // general one.
        if (pageResult.getSize() == 1) {
            tv.setText(this.getResources().getString(R.string.s_pub_confirm_batch_user_report_task_2));
        }
        else {
            tv.setText(this.getResources().getString(R.string.s_pub_confirm_batch_user_report_task));
        }
        tv.setTextColor(this.getResources().getColor(R.color.gray_dark));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_middle_dialog_text));
        mdb.setMinHeight(this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_simple_dialog_height))
                .setContentView(tv)
                .setTitle(this.getResources().getString(R.string.s_pub_confirm_message))
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.s_pub_execute_task),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                executeFourthBatch(pageResult);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(this.getString(R.string.s_pub_skip_task),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                            }
                        });

        Dialog dialog = mdb.getDialog();
        dialog.show();

    }

    /**
     * 第四批次任务：二手、租房用户有效房源报备
     * 
     * @param pageResult
     */
    void executeFourthBatch(PageResult pageResult) {
        List homes = pageResult.getItems();
        List coordinates = new ArrayList();
        for (int i = 0; i < homes.size(); i++) {
            BaseItem home2 = (BaseItem) homes.get(i);
            long houseId = home2.getId();
            coordinates.add(Long.valueOf(houseId));
        }

        if (coordinates.size() > 0) {
            // Both pages cast their items to HouseReport and cache them in the one report store,
            // under different marks: sell reports for page 1 and rent reports for page 2.
            if (pageResult.getPage() == 1) {
                // 批量新增用户报备信息(二手)
                HouseReportTaskMark secondReportTaskMark = this.getBusModule().getDataSource()
                        .getHouseReportTaskMark(coordinates,
                        1, 2);
                this.getBusModule().getHouseService().batchAddReport(null, secondReportTaskMark, null,
                        coordinates, 1, 2);

                UserReportSellHouseTaskMark userReportSellHouseTaskMark = this
                        .getBusModule().getDataSource().getUserReportSellHouseTaskMark();
                for (int i = 0; i < homes.size(); i++) {
                    HouseReport report = (HouseReport) homes.get(i);
                    this.getBusModule().getReportStore().cacheItem(userReportSellHouseTaskMark, report);
                }
            }
            else if (pageResult.getPage() == 2) {
                // 批量新增用户报备信息(租房)
                HouseReportTaskMark rentReportTaskMark = this.getBusModule().getDataSource()
                        .getHouseReportTaskMark(coordinates,
                        2, 2);
                this.getBusModule().getHouseService().batchAddReport(null, rentReportTaskMark, null,
                        coordinates, 2, 2);

                UserReportRentHouseTaskMark userReportRentHouseTaskMark = this
                        .getBusModule().getDataSource().getUserReportRentHouseTaskMark();
                for (int i = 0; i < homes.size(); i++) {
                    HouseReport rentalHouseReport = (HouseReport) homes.get(i);
                    this.getBusModule().getReportStore().cacheItem(userReportRentHouseTaskMark,
                            rentalHouseReport);
                }
            }

            Message message = Message.obtain();
            message.what = 3053;
            this.sendMessage(message);
            // This batch ends with the minutes wait text instead of the seconds one, after message
            // 3053.
            Toast.makeText(this, this.getString(R.string.s_common_wait_minutes), 50).show();
        }
    }

    /**
     * 根据楼盘ID查看详情
     * 
     * @param houseId
     */
    public void openAreaHouseDetail(long houseId) {
        // Started from the application, so the intent needs FLAG_ACTIVITY_NEW_TASK; the id goes
        // under "area_id", while the two house detail screens below use "house_id".
        Intent intent = new Intent(this, AreaHouseDetailFrame.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("area_id", houseId);
        this.startActivity(intent);
    }

    /**
     * 根据二手房ID查看详情
     * 
     * @param houseId
     */
    public void openSecondHouseDetail(long houseId) {
        // Same launch pattern with the second-hand detail screen and the "house_id" key.
        Intent intent = new Intent(this, SecondHouseDetailFrame.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("house_id", houseId);
        this.startActivity(intent);
    }

    /**
     * 根据租房ID查看详情
     * 
     * @param houseId
     */
    public void openRentHouseDetail(long houseId) {
        // Same launch pattern with the rental detail screen and the "house_id" key.
        Intent intent = new Intent(this, RentHouseDetailFrame.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("house_id", houseId);
        this.startActivity(intent);
    }

    /**
     * 拨打电话确认
     * 
     * @param info
     * @param phone
     */
    public void confirmCall(final HouseBaseInfo2 info, final String phone) {
        // phone is formatted into the message text and later into a tel: URI; it and info are both
        // captured by the confirm listener.
        MessageDialogBuilder mdb = new MessageDialogBuilder(this.context,
                R.style.simple_dialog_style);
        TextView tv = new TextView(this.context);
        tv.setText(
                String.format(this.getResources().getString(R.string.s_pub_confirm_call_message),
                        phone));
        tv.setTextColor(this.getResources().getColor(R.color.gray_dark));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_middle_dialog_text));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(0, this.getResources()
            .getDimensionPixelSize(R.dimen.s_pub_size_commonality_width_2), 0, 0);
        mdb.setMinHeight(this.getResources().getDimensionPixelSize(
                R.dimen.s_pub_size_simple_dialog_height))
                .setContentView(tv)
                .setTitle(this.getResources().getString(R.string.s_pub_confirm_message))
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.s_pub_execute_task),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                // ACTION_DIAL opens the dialer with the number filled in; it does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The dialer starts only if IntentUtils.isIntentAvailable approves
                                // the intent; the call-record step below runs either way.
                                if (IntentUtils.isIntentAvailable(PublicApplication.this, intent)) {
                                    PublicApplication.this.startActivity(intent);
                                }
                                // Message 4004 with info is sent only when a top activity exists,
                                // info is a SecondHouseHouse or RentalHouse, and its id is not yet
                                // cached under that type's user-call mark; any other info, null
                                // included, sends nothing.
                                if (PublicApplication.this.getTopActivity() != null) {
                                    if (info instanceof SecondHouseHouse) {
                                        UserCallSecondHouseTaskMark userCallSecondHouseTaskMark = PublicApplication.this
                                                .getBusModule().getDataSource().getUserCallSecondHouseTaskMark();
                                        if (!PublicApplication.this.getBusModule().getSecondHouseStore().containsItem(
                                                userCallSecondHouseTaskMark, info.getId())) {
                                            Message message = Message.obtain();
                                            message.what = 4004;
                                            message.obj = info;
                                            PublicApplication.this.sendMessage(message);
                                        }
                                    }
                                    else if (info instanceof RentalHouse) {
                                        UserCallRentHouseTaskMark userCallRentHouseTaskMark = PublicApplication.this
                                                .getBusModule().getDataSource().getUserCallRentHouseTaskMark();
                                        if (!PublicApplication.this.getBusModule().getRentalHouseStore().containsItem(
                                                userCallRentHouseTaskMark, info.getId())) {
                                            Message message = Message.obtain();
                                            message.what = 4004;
                                            message.obj = info;
                                            PublicApplication.this.sendMessage(message);
                                        }
                                    }
                                }
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(this.getString(R.string.s_pub_skip_task),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.dismiss();
                            }
                        });

        Dialog dialog = mdb.getDialog();
        dialog.show();
    }

    /**
     * Set once initialize() has run to its end.
     */
    private volatile boolean initDone = false;

    /**
     * 是否需要初始化系统（initialize 尚未完成）
     */
    public boolean isInitRequired() {
        // Read by callers to decide whether initialize is still needed; the volatile initDone
        // makes a value set on another thread visible here.
        return !this.initDone;
    }

    /**
     * 初始化系统
     */
    public void initialize() {
        // Pending tasks are cleared without shutdown before the modules are initialized. Loan
        // rates are loaded in any case; their update runs only when online.
        this.clearTasks(false);
        // Modules are set up before prepareData and initLoanRates run.
        this.initModules();
        // prepareData runs only while online, and any exception from it is swallowed so the loan
        // rates below still load.
        if (NetworkUtils.checkNetworkConnected(this)) {
            try {
                this.prepareData();
            }
            catch (Exception e) {
            }
        }
        // 加载贷款利率
        initLoanRates();
        // Set last, so isInitRequired stays true if initModules or initLoanRates throws.
        this.initDone = true;
    }

    /**
     * 重置会话并发送注销消息
     */
    public void resetSession() {
        // setSessionId(null) already clears the login user through the override below;
        // clearUserData then wipes the stored user data, and message 4239 is sent last.
        this.setSessionId(null);
        ((PrefStore) this.prefStore).setLoginUser(null);
        ((PrefStore) this.prefStore).clearUserData();
        Message message = Message.obtain();
        message.what = 4239;
        this.sendMessage(message);
    }

    /**
     * 注销
     */
    public void logout() {
        // Unlike resetSession, stored user data is kept and no 4239 message is sent; after the
        // toast the user is sent to LoginAndRegisterFrame in a new task.
        this.setSessionId(null);
        ((PrefStore) this.prefStore).setLoginUser(null);
        Toast.makeText(this, this.getString(R.string.s_login_exception_to_exit), 500).show();
        Intent intent = new Intent(this, LoginAndRegisterFrame.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    /**
     * A session from a login or a registration makes the account registered for it the login
     * user; dropping the session logs the user out.
     */
    @Override
    public void setSessionId(String sessionId) {
        // The base class stores the id first and the login user is set after it; a null id sets
        // the login user to null whatever getPrefs() would return.
        super.setSessionId(sessionId);
        ((PrefStore) this.prefStore).setLoginUser(sessionId == null ? null : this.getPrefs());
    }

    /**
     * 当前登录的用户，未登录时为null
     */
    public SettingsStore getCurrentUser() {
        // Returns whatever setSessionId, resetSession or logout last stored as the login user on
        // PrefStore.
        return ((PrefStore) this.prefStore).getLoginUser();
    }

    /**
     * 退出程序前是否需要再按一次返回键确认
     */
    public boolean shouldConfirmExit() {
        // Always true, so any caller that follows this flag asks for a second back press before
        // exiting.
        return true;
    }

    /**
     * 获取BusModule
     * 
     * @return
     */
    public BusModule getBusModule() {
        // Read from the application attribute "bus_module"; the fetch, batch and call methods use
        // it at once, so it must be set before they run, and a stored value of another type makes
        // the cast throw.
        return (BusModule)this.getAttribute("bus_module");
    }

}
