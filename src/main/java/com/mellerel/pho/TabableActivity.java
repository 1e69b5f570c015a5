/*
 * Base activity that shows one of several registered page views at a time inside a FrameLayout.
 * Subclasses register indexes, supply views through createTab and map clicked views to indexes
 * through getTabIndex. showTab creates each page lazily, caches it, swaps it into the container
 * and notifies MarketWidget pages. The container is looked up again each time setContentView runs.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.ui.MarketWidget;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 处理视图分页的Activity
 *
 */
public abstract class TabableActivity extends MMellerelActivity implements View.OnClickListener
{

	/**
	 * Maps each tab index to its view in registration order; a registered tab holds null until it
	 * is first shown.
	 */
	private LinkedHashMap tabViews = new LinkedHashMap();
	/**
	 * Stays -9999 until the first tab is shown; -9999 from getTabIndex likewise means the view is
	 * not a tab.
	 */
	private int currentTab = -9999;// 表示当前显示的Tab，记录的Tab的下标
	/**
	 * Set by each setContentView override from tab_container, so a layout must be set before
	 * showTab or the container is null.
	 */
	protected FrameLayout tabContainer;// 加载其他分业面的容器，
	
	/**
	 * 注册一个分页，表示该页可以显示；
	 *
	 */
	protected final void registerTab(int tabIndex)
	{
		tabViews.put(tabIndex, null);
	}
	
	
	/**
	 * 添加一个视图用来被显示
	 */
	protected void addTabView(int index,View view) {
		tabViews.put(index, view);
	}
	
	public View getCurrentView(){
		// The container holds at most the one current page, because showTab removes all children
		// before adding the next page.
		if (tabContainer != null && tabContainer.getChildCount() > 0) {
			return tabContainer.getChildAt(0);
		}
		return null;
	}
	
	protected View getTabView(int index){
		return (View)tabViews.get(index);
	}
	
	/**
	 * 返回tab对应的index，如果是-9999则表示不是
	 */
	protected abstract int getTabIndex(View tabView);
	
	/**
	 * 创建索引对应的页面视图
	 */
	protected abstract View createTab(int index);
	
	/**
	 * 在页面显示之前被调用
	 */
	protected void onTabWillShow(int index){
		
	};
	
	/**
	 * 设置视图的点击监听，点击时切换到对应的分页
	 */
	protected final void bindTabButton(View view)
	{
		view.setOnClickListener(this);
	}
	
	public int getCurrentTab(){
		return this.currentTab;
	}
	
	/**
	 * 在页面显示之后被调用
	 */
	protected void onTabShown(int index){
		
	}
	
	@Override
	protected void onCleanup(){
		super.onCleanup();
		// Notifies each cached MarketWidget page. Registered tabs that were never shown hold null
		// and fail the instanceof check.
		Iterator items = tabViews.values().iterator();
		while (items.hasNext())
		{
			View view = (View)items.next();
			if (view instanceof MarketWidget) {
				((MarketWidget)view).onDisappear();
			}
		}
	}
	
	/**
	 *切换到指定的tab页面
	 */
	protected final void showTab(int index)
	{
		final boolean bFistTimeCreateTab;
		View targetView = null;
		View agoView = null;
		targetView = (View)tabViews.get(index);
		// A null entry means the page was never created. Only registered indexes keep the new
		// view, so an unregistered index builds a fresh view on every call.
		if(targetView==null){
			bFistTimeCreateTab = true;
			targetView = createTab(index);
			if(targetView!=null && tabViews.containsKey(index)){
				addTabView(index,targetView);
			}
		}else{
			bFistTimeCreateTab = false;
		}
		if (targetView != null) {
			this.onTabWillShow(index);
			agoView = this.getCurrentView();
			// When the requested page is already shown, the swap and widget callbacks are skipped,
			// but onTabShown still runs.
			if (agoView == null || agoView != targetView) {
				if(agoView instanceof MarketWidget){
					((MarketWidget)agoView).onInit();
				}
				this.currentTab = index;// 保存当前的页面index
				tabContainer.removeAllViews();
				tabContainer.addView(targetView);
				// onIndexChanged goes only to a reused page, not to one created in this call,
				// while onAppear goes to both.
				if (targetView instanceof MarketWidget && !bFistTimeCreateTab) {
					((MarketWidget)targetView).onIndexChanged(index);
				}
				if(targetView instanceof MarketWidget){
					((MarketWidget)targetView).onAppear();// 通知页面可见的动画
				}
			}
			this.onTabShown(index);
		}
	}
	
	
	@Override
	public void onClick(View v)
	{
		int index = getTabIndex(v);
		if (index != -9999) {
			showTab(index);
		}
	}

	
	// 初始化变量；
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		tabContainer = (FrameLayout)findViewById(R.id.tab_container);
	}


	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		tabContainer = (FrameLayout)findViewById(R.id.tab_container);
	}


	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		tabContainer = (FrameLayout)findViewById(R.id.tab_container);
	}
	
}
