/*
 * A weighted linear stack that initViews rebuilds as: a pull-down refresh header, an optional top
 * view, a content view whose slot an empty or loading view can take, a load-more footer and an
 * optional bottom view. A TaskMark drives it. Updates that reach onTaskUpdate map the task's
 * numeric status to a LoadState and, for refresh loads (result code 1), to a RefreshState. The
 * load state reaches the footer through the msg_load_state message handled in handleMessage.
 * Content touches go to the header only while a refresh may start, and the header calls back into
 * onLoadMore and onRefreshEnd.
 */
package com.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.service.ResponseInfo;
import com.base.lib.task.TaskListener;
import com.base.lib.task.TaskManager;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.util.StringUtil;
import com.base.res.AnimIds;
import com.base.res.ColorIds;
import com.base.res.DimenIds;
import com.app.res.DrawableIds;
import com.base.res.Ids;
import com.app.res.LayoutIds;
import com.base.res.StringIds;

/**
 * 可以下拉刷新的布局
 */
public abstract class PullRefreshLayout extends MarketWidget implements View.OnTouchListener, TaskListener {
	/**
	 * This is copied from setTask's isAutoLoad argument and read back through isPullEnabled.
	 */
	private boolean pullEnabled = true;

	/**
	 * Footer-facing state, recomputed by applyTaskState from the task status and applied by
	 * dispatchLoadState.
	 */
	private LoadState loadState = LoadState.OVER;

	/**
	 * The header stage as seen by this layout. setTask resets it to REFRESH_DONE, and startRefresh
	 * or applyRefreshState move it.
	 */
	private RefreshState refreshState = RefreshState.REFRESH_DONE;

	private final int pullDistance = 50;

	private final int scrollDuration = 300;
	/**
	 * Delay in milliseconds before onRetryClick posts msg_load_more after showing the header as
	 * refreshing.
	 */
	private final int delayDuration = 200;
	
	/**
	 * The current task. Its identity decides whether setTask rebuilds the views and whether
	 * onTaskUpdate accepts an update.
	 */
	public TaskMark task;
	
	private LoadFooter footer;
	RefreshHeader header;
	private View emptyView;
	protected View contentView;
	protected View loadingView;
	protected View topView;
	protected View bottomView;

	public PullRefreshLayout(Context context) {
		super(context);
	}

	private void init() {
	}

	/**
	 * The content and empty views share one params object with height 0 and weight 1, so they fill
	 * whatever the wrap-content rows leave over.
	 */
	protected void initViews(final Context context) {
		this.removeAllViews();
		// removeAllViews also detached any loading view, so the field is cleared to match.
		// Otherwise showLoading would reuse a detached view.
		loadingView = null;
		contentView = createContentView();
		// Content touches go to onTouch, which decides whether the header takes the gesture.
		contentView.setOnTouchListener(this);
		contentView.setId(Ids.content_view);
		
		String apiLevel = mobApplication.getCommonInfo().getSdkVersion();
		// The SDK version arrives as a string. Over-scroll is turned off only when it parses as a
		// number above 8, since setOverScrollMode exists from API 9.
		if(StringUtil.isNumber(apiLevel) && Integer.parseInt(apiLevel)>8){
			contentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		
		header = createHeader(context);
		if(header != null){
			LayoutParams headerLayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			addView(header, headerLayoutParams);
		}
		
		topView = createTopView(context);
		if(topView != null){
			LayoutParams headerLayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			addView(topView, headerLayoutParams);
		}
		
		LayoutParams listLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		listLayoutParams.weight = 1;
		addView(contentView, listLayoutParams);
		
		emptyView = createEmptyView();
		if(emptyView != null){
			// The empty view is added right after the content here. updateViews may remove it
			// again through showContentOnly, and showEmpty later re-inserts it before the content
			// view.
			addView(emptyView, listLayoutParams);
		}
		footer = createFooter(context);
		if(footer != null){
			LayoutParams footerLayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			addView(footer, footerLayoutParams);
		}
		
		bottomView = createBottomView(context);
		if(bottomView != null){
			LayoutParams bottomLayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			addView(bottomView, bottomLayoutParams);
		}
		
		// This picks the first visible view among content, empty and loading for the freshly built
		// stack.
		updateViews();
	}

	/**
	 * Status codes map as 0 to OVER, 1 to DOING, 2 to ERROR and 3 to WAIT. A null task counts as
	 * OVER, and any other code throws before a message is sent. The footer is updated later
	 * through msg_load_state rather than here.
	 */
	private void applyTaskState(final TaskMark taskMark) {
		//handle taskMark
		if(taskMark==null){
			this.loadState = LoadState.OVER;
		}else{					
			// deal with the supported status
			switch (taskMark.getStatus()) {
				case 2 :
					this.loadState = LoadState.ERROR;
					break;
				case 1 :
					this.loadState = LoadState.DOING;
					break;
				case 0 :
					this.loadState = LoadState.OVER;
					break;
				case 3 :
					this.loadState = LoadState.WAIT;
					break;
				default:
					throw new IllegalArgumentException("unknow status taskMark: " + taskMark);
			}
		}
		sendMessage(Ids.msg_load_state);
	}
	
	private void applyRefreshState(final TaskMark taskMark) {
		//handle taskMark
		if(header != null && taskMark!=null){
			// Only refresh-type results (result code 1) move the header. Statuses 0 and 2 end the
			// refresh, while 1 and 3 mark it as running. Any other status leaves refreshState as
			// it was but still passes it to header.setState.
			if(taskMark.getResultCode() == 1){
				switch (taskMark.getStatus()) {
					case 2 :
					case 0 :
						this.refreshState = RefreshState.REFRESH_DONE;
						break;
					case 1 :
					case 3 :
						this.refreshState = RefreshState.REFRESH_DOING;
						break;
				}
				header.setState(refreshState);
			}
		}
	}

	/**
	 * 初始化任务
	 */
	public void setTask(TaskMark task, boolean isAutoLoad, boolean forceRefresh, boolean silent) {
		// Views are rebuilt when none exist yet, when the task is null, or when a different
		// TaskMark instance is passed. The same instance only has its state reset.
		if (contentView == null || task == null || this.task != task) {
			this.task = task;
			initViews(getContext());
		} else {
			this.task = task;
		}
		pullEnabled = isAutoLoad;
		loadState = LoadState.OVER;
		refreshState = RefreshState.REFRESH_DONE;
		// A forced refresh runs only when the list is empty or the caller asked for it
		// silently.
		if(forceRefresh && this.task != null && (isEmpty() || silent)){
			// Code 0 is the plain-load code, the one onRetryClick re-issues for result code 0.
			// onLoadMore passes 1 for a refresh.
			onLoad(0);
		}else if(this.task!=null && this.task.getStatus()!=1 && !isEmpty()) {
			header.setTouching(false);
			header.scrollBack();
			init();
		} else {
			if(this.task != null){
				// Otherwise this layout subscribes to the task so that onTaskUpdate receives its
				// progress.
				TaskManager.addListener(this, this.task);
			}
		}
		// refreshState was just reset to REFRESH_DONE, so the footer state is applied unless
		// onLoad moved the header into a refresh.
		if(this.refreshState != RefreshState.REFRESH_DOING){
			applyTask(this.task);
		}
		// The visible view is chosen last, after onPrepare, so it reflects any data loaded above.
		reload();
	}

	/**
	 * 加载数据
	 */
	protected abstract void onLoad(final int code);
	
	protected abstract View createContentView();

	/**
	 * 创建空页面
	 */
	protected View createEmptyView() {
		Drawable empty_drawable = getResources().getDrawable(DrawableIds.empty_image);
		View view = View.inflate(getContext(), LayoutIds.empty_view, null);
		((TextView)view.findViewById(Ids.empty_text)).setText(getResources().getString(StringIds.empty_text));
		((ImageView)view.findViewById(Ids.empty_image)).setImageDrawable(empty_drawable);
		return view;
	}

	/**
	 * 创建底部加载指示器
	 */
	protected View createArrowView() {
		View arrowLayout = View.inflate(getContext(), LayoutIds.footer_loading, null);
		ImageView imageView = (ImageView) arrowLayout.findViewById(Ids.loading_image);
		// The rotation starts on the image before the layout is attached. The linear interpolator
		// keeps the spin rate even through each turn.
		Animation animation = AnimationUtils.loadAnimation(mobApplication, AnimIds.rotate);
    	animation.setInterpolator(new LinearInterpolator());
		imageView.startAnimation(animation);
		return arrowLayout;
	}

	/**
	 * 创建底部重试按钮
	 */
	protected Button createRetryButton() {
		Button button = new Button(getContext());
		button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		button.setMinHeight(getResources().getDimensionPixelSize(DimenIds.retry_button_min_height));
		button.setId(Ids.retry_button);
		button.setTextColor(getResources().getColor(ColorIds.retry_button_text));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.retry_button_text_size));
		button.setGravity(Gravity.CENTER);
		button.setBackgroundDrawable(getResources().getDrawable(DrawableIds.retry_button_background));
		return button;
	}

	protected abstract boolean canSwipe();

	/**
	 * Pull-to-refresh is off by default. Subclasses return true here so that shouldIntercept can
	 * hand touches to the header.
	 */
	protected boolean canRefresh() {
		return false;
	}

	protected boolean canRetry() {
		// A retry is allowed only for status 2 (ERROR) or 3 (WAIT), the two states in which the
		// footer shows its button.
		return task != null && (task.getStatus() == 2 || task.getStatus() == 3);
	}

	protected void cancelTouch(final MotionEvent ev) {
		// The content view gets a copy of the event turned into ACTION_CANCEL, so a press the
		// header claimed as a pull does not end in a click. The copy is recycled afterwards, and
		// the caller's event is left unchanged.
		MotionEvent e = MotionEvent.obtain(ev);
		e.setAction(MotionEvent.ACTION_CANCEL);
		contentView.onTouchEvent(e);
		e.recycle();
	}

	protected View createBottomView(final Context context) {
		return null;
	}

	protected View createTopView(final Context context) {
		return null;
	}

	private void dispatchLoadState() {
		// Without a footer, only the choice between content, empty and loading views is refreshed.
		if(footer == null){
			updateViews();
		}else{
		    switch (loadState) {
	            case OVER :
	            	updateViews();
	            	this.footer.hide();
	                break;
	            case DOING :
	            	// When the list is empty or a loading view shows, or the load is a
	            	// refresh (code 1), the footer spinner is not used.
	            	if(isEmpty() || loadingView != null || task.getResultCode()==1){
	            		updateViews();
	            		this.footer.hideButton();
	            	}else{
	            		this.footer.showLoading();
	            	}
	                break;
	            case WAIT :
	            	// WAIT shows the button with the wait text. ERROR shows it with the retry
	            	// text, and only that text is reachable by canRetry as well.
	            	this.footer.showError();
	                break;
	            case ERROR :
	            	this.footer.showRetry();
	                break;
	            default:
	                throw new IllegalArgumentException("unknow status lastNoteState: " + loadState);
	        }
		}
	}
	
	/**
	 * When empty and isLoadEnd2, the empty view (if any) takes the content's slot; when empty but
	 * not ended, the loading view does; with no task or with items, only the content shows.
	 */
	private void updateViews(){
		if(task!=null && isEmpty()){
			if(task.isLoadEnd2()){
				showEmpty();
			}else{
				showLoading();
			}
		}else{
			showContentOnly();
		}
	}

	/**
	 * 显示空页面
	 */
	protected void showEmpty() {
		if(loadingView != null){ //展示完毕隐藏loadingView
			this.removeView(loadingView);
			loadingView = null;
		}
		if(emptyView != null) {
			// Inserting at the content view's index puts the empty view just before the content.
			// It is added only if showContentOnly removed it earlier.
			if(indexOfChild(emptyView) == -1){
				LayoutParams emptyLayoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, 0);
				emptyLayoutParams.weight = 1;
				int pos = indexOfChild(contentView);
				addView(emptyView, pos, emptyLayoutParams);
			}
			// Hiding the content lets the weighted empty view take its space.
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else{
			// Without an empty view, an empty finished list just shows the empty content view.
			showContentOnly();
		}
	}
	
	
	/**
	 * onPrepare runs before the visibility choice so subclasses can update isEmpty() first.
	 */
	protected void reload(){
		onPrepare();
		updateViews();
	}

	public void onPrepare(){}

	/**
	 * 显示加载的View
	 */
	private void showLoading() {
		// The loading view is created once and then reused while the field is set. showEmpty and
		// showContentOnly remove it and null the field, so the next call builds a fresh one. If
		// createLoadingView returns null, the content is still hidden and nothing fills its slot.
		if(loadingView == null){
			loadingView = createLoadingView(getContext());
			if(loadingView != null){
				LayoutParams loadingLayoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, 0);
				loadingLayoutParams.weight = 1;
				int pos = indexOfChild(contentView);
				addView(loadingView, pos, loadingLayoutParams);
			}
		}
		contentView.setVisibility(View.GONE);
		if(emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		
		if(loadingView != null){
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示数据列表
	 */
	protected void showContentOnly() {
		if(loadingView != null){ //展示完毕隐藏loadingView
			this.removeView(loadingView);
			loadingView = null;
		}
		if(emptyView != null) {
			// The empty view is removed rather than hidden, so showEmpty has to add it back.
			this.removeView(emptyView);
		}
		if(contentView != null){
			if(contentView.getVisibility() != View.VISIBLE){
				contentView.setVisibility(View.VISIBLE);
			}
		}
	}

	protected View createLoadingView(final Context context) {
		return View.inflate(getContext(), LayoutIds.loading_view, null);
	}

	@Override
	public void handleMessage(Message msg) {
		// This handles the messages posted by this layout and its header: load-state dispatch,
		// header scroll-back, reload and a delayed load-more. Other ids, such as the header's
		// msg_scroll_end, fall through unhandled.
		if( msg.what == Ids.msg_load_state ){
			dispatchLoadState();
		}else if(msg.what == Ids.msg_scroll_back){
			header.scrollBack();
		}else if(msg.what == Ids.msg_reload) {
			reload();
		}else if(msg.what == Ids.msg_load_more) {
			onLoadMore();
		}
	}
	protected	void onRetryClick(){
		if(task != null){
			// For result code 0 (a plain load), the status is set to 3 and onLoad(0) is issued
			// again. For result code 1 (a refresh), the header shows the refreshing stage, and
			// onLoadMore runs 200 ms later through msg_load_more.
			if(task.getResultCode() == 0){
				task.setStatus(3);
				onLoad(task.getResultCode());
			}else if(task.getResultCode() == 1){
				startRefresh();
				sendDelayedMessage(Ids.msg_load_more, delayDuration);
			}
		}
	}
	
	protected void onRefreshEnd(){}
	
	protected void onLoadMore(){
		if( task != null ){
			// This runs when the header is released past its threshold and after a refresh retry.
			// A task that is already running (status 1) only resets the header. Otherwise the task
			// is reset and onLoad(1) starts a refresh-type load.
			if(this.task.getStatus()==1){
				this.header.reset();
			}else{
				task.reset();
				onLoad(1);
			}
		}
	}
	
	@Override
	public void onTaskUpdate(TaskMark taskMark, ResponseInfo responseInfo, Object data) {
		// Updates are accepted for the same instance or any mark that reports itself compatible.
		// Others are ignored here, whereas applyTask and updateRefresh would throw on them.
		if( taskMark == this.task || taskMark.isCompatible(this.task) ){
			// Views are recomputed before the footer state so dispatchLoadState sees the current
			// isEmpty().
			reload();
			applyTask(taskMark);
			// Only refresh-type results move the header state.
			if(taskMark.getResultCode()==1) {
				updateRefresh(taskMark);
			}
		}
	}
	
	protected void updateRefresh(final TaskMark aTaskMark){
		// A null mark passes this check and reaches applyRefreshState, which ignores it.
		if( aTaskMark == null || aTaskMark == this.task || aTaskMark.isCompatible(this.task) )
			applyRefreshState(aTaskMark);
		else
			throw new IllegalArgumentException("aTaskMark 不被接受：" + aTaskMark);
	}
	
	protected void applyTask(final TaskMark aTaskMark){
		// A null mark passes this check and sets loadState to OVER.
		if( aTaskMark == null || aTaskMark == this.task || aTaskMark.isCompatible(this.task) )
			applyTaskState(aTaskMark);
		else
			throw new IllegalArgumentException("aTaskMark 不被接受：" + aTaskMark);
	}

	protected boolean canHandle(final Object data) {
		return true;
	}
	
	protected void startRefresh() {
		// The touching flag is cleared first because startScrollBack, reached through
		// setState(REFRESH_DOING), only animates when no finger is down.
		header.setTouching(false);
		this.refreshState = RefreshState.REFRESH_DOING;
		header.setState(this.refreshState);
	}
	
	@Override
	public void onIndexChanged(final int aIndex) {
		reload();
		// Nested MarketWidget top and bottom views are told as well, always with -9999 instead of
		// aIndex.
		if(bottomView instanceof MarketWidget){
			((MarketWidget)bottomView).onIndexChanged(-9999);
		}
		if(topView instanceof MarketWidget){
			((MarketWidget)topView).onIndexChanged(-9999);
		}
	}
	
	private RefreshHeader createHeader(Context context){
		return new RefreshHeader(this, context);
	}
	
	protected LoadFooter createFooter(Context context){
		LoadFooter footer = new LoadFooter(this, context);
		footer.setBackgroundColor(getResources().getColor(ColorIds.footer_background));
		footer.setFocusable(false);
		footer.hide();
		return footer;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// The method returns true only when the header consumed the event, which keeps the content
		// view from handling it. When the header may not take the gesture, it scrolls back if
		// swiping is disallowed, or else just forgets its start point.
		boolean result = false;
		if (shouldIntercept(e)) {
			result = header.handleTouch(e);
		} else {
			if(!canSwipe()){
				header.scrollBack();
			}else{
				header.clearTouch();
			}
		}
		return result;
	}

	private boolean shouldIntercept(MotionEvent e) {
		// All of these must hold: a task exists whose status is neither 2 nor 1, refreshing is
		// allowed, the header and content exist, the header's last scroll-back has finished
		// (idle), and the subclass allows swiping.
		return task != null && task.getStatus() != 2 && task.getStatus() != 1 && canRefresh() && header!=null && contentView !=null && header.idle && canSwipe();
	}
	
	protected void onViewBound(View view, Object data) {}
	
	protected void onViewUnbound(View view, Object data) {}
	
	public void hideTopView(){
		if(topView!=null) topView.setVisibility(View.GONE);
	}
	
	public void showTopView(){
		if(topView!=null) topView.setVisibility(View.VISIBLE);
	}
	
	public void hideBottomView(){
		if(bottomView!=null) bottomView.setVisibility(View.GONE);
	}
	
	public void showBottomView(){
		if(bottomView!=null) bottomView.setVisibility(View.VISIBLE);
	}
	
	public abstract boolean isEmpty();
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus && isVisibleOnScreen()){
			if(task!=null && task.getStatus() != 1){
				init();
			}
		}
	}
	
	public boolean isPullEnabled(){
		return pullEnabled;
	}
}
