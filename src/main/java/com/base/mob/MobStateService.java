/*
 * Service that builds a list of ActivityHook objects from an XML resource when it is created. It
 * hands every started intent to each hook in load order and calls onPrepare on each hook when it
 * is destroyed. A failure in one hook is printed and does not stop the others. Binding is not
 * supported.
 */
package com.base.mob;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.IBinder;

import com.base.lib.AMApplication;
import com.base.lib.ActivityHook;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 应用状态管理服务<br>
 * <ul>
 * <li>接受用户的各种活动</li>
 * <li>内部调度子状态服务</li>
 * </ul>
 */
public final class MobStateService extends Service {

	private AMobApplication application;
	/**
	 * Hooks in the order their state elements appear in the XML.
	 */
	private ArrayList stateListeners = new ArrayList();

	/**
	 * 载入状态
	 * 
	 * @throws XmlPullParserException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 */
	private void loadStates() throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, XmlPullParserException {
		Resources res = getResources();
		// The resource id comes from application, so application must be set before this runs.
		XmlResourceParser xrp = res.getXml(application.getIconId());
		for (int state = xrp.getEventType(); state != XmlResourceParser.END_DOCUMENT; state = xrp.next()) {
			if (state == XmlResourceParser.START_TAG && xrp.getName().equals("state")) {
				String id = xrp.getAttributeValue(null, "key");
				String cls = xrp.getAttributeValue(null, "name");
				// A state element missing either attribute is skipped. A class that cannot be
				// loaded or built aborts loading, but hooks already added stay in the list.
				if (id != null && cls != null) {
					Class c = Class.forName(cls);
					// Each hook class needs a public constructor taking an AMApplication.
					ActivityHook s = (ActivityHook) c.getConstructor(AMApplication.class).newInstance(application);
					stateListeners.add(s);
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * 获取应用程序全局对象并载入状态
	 */
	@Override
	public void onCreate() {
		// Assigned before loadStates, which depends on it.
		application = (AMobApplication) getApplication();
		try {
			loadStates();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * 销毁
	 */
	@Override
	public void onDestroy() {
		Iterator iterator = stateListeners.iterator();
		while (iterator.hasNext()) {
			ActivityHook sot = (ActivityHook) (iterator.next());
			try {
				// Each hook is called even if an earlier one throws.
				sot.onPrepare();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	/**
	 * STEP2: 调度状态管理器: 1.接受外部产生的各种的活动Intent; 2.遍历状态调度集合; 3.将Intent传播给调度对象;
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		// Intents without an action are not passed on.
		if (intent == null || intent.getAction() == null) {
			return;
		}
		Iterator iterator = stateListeners.iterator();
		while (iterator.hasNext()) {
			ActivityHook sot = (ActivityHook) (iterator.next());
			try {
				sot.launchIntent(intent, startId);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
