package com.base.ui.list;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.base.lib.service.ResponseInfo;
import com.base.lib.task.mark.TaskMark;
import com.base.mob.AMobApplication;
import com.base.res.Ids;

/**
 * List bound to a task mark. setTaskMark builds the views on first use and asks the mark's first
 * page; the page shows its loading view, then the items, its empty view once the mark has none, or
 * a retry footer when the load fails. Reaching the last row (loadMore(true)) asks the next page
 * until the mark has loaded them all.
 * <p>
 * The subclasses name the same hooks in several ways, so each name hands on to the next and a
 * subclass overriding any one of them is called: the request runs handleEvent, onResult(TaskMark),
 * requestData, loadData; after a load the page runs onDataLoaded, refreshList, refreshState,
 * refresh(), checkEmpty. The order puts the names of deeper subclasses first, so that a base
 * overriding a later name with an empty body (HouseListView.requestData) does not hide them.
 */
public abstract class MarketListWidget extends MarketListView {

	protected AMobApplication app;

	/**
	 * The bound mark, under each name the subclasses read it by; setTaskMark sets them all.
	 */
	public TaskMark taskMark;
	protected TaskMark mark;
	protected TaskMark key;
	protected TaskMark listSource;
	protected TaskMark taskKey;

	/**
	 * The two flags setTaskMark hands to load: load the first page by itself, and load it even
	 * when the mark already holds items.
	 */
	private final boolean autoLoad;
	private final boolean forceRefresh;

	public MarketListWidget(Context context) {
		this(context, true, true);
	}

	public MarketListWidget(Context context, boolean autoLoad, boolean forceRefresh) {
		super(context);
		// Set here, before the subclasses' field initialisers read it.
		this.app = mobApplication;
		this.autoLoad = autoLoad;
		this.forceRefresh = forceRefresh;
	}

	protected abstract BaseAdapter createAdapter();

	protected abstract void onItemClick(View view, Object item);

	// ---------------------------------------------------------------- binding

	/**
	 * Binds the list to the mark (null shows the adapter's rows without loading) and loads it.
	 */
	public void setTaskMark(TaskMark mark) {
		this.taskMark = mark;
		this.mark = mark;
		this.key = mark;
		this.listSource = mark;
		this.taskKey = mark;
		load(mark, autoLoad, forceRefresh, false);
	}

	public void setMark(TaskMark mark) {
		setTaskMark(mark);
	}

	public void setDataSource(TaskMark mark) {
		setTaskMark(mark);
	}

	public void setSource(TaskMark mark) {
		setTaskMark(mark);
	}

	public void setDataKey(TaskMark mark) {
		setTaskMark(mark);
	}

	public void startLoading(TaskMark mark) {
		setTaskMark(mark);
	}

	/**
	 * Asks the mark's next page when more is true, unless all pages are in, one is loading or the
	 * last one failed (the footer then offers a retry).
	 */
	public void loadMore(boolean more) {
		if (more && task != null && !task.isLoadEnd2() && task.getStatus() != 1 && task.getStatus() != 2)
			onLoad(0);
	}

	public void loadPage(boolean more) {
		loadMore(more);
	}

	public void setLoadingMore(boolean more) {
		loadMore(more);
	}

	/**
	 * A host tells the page that it is shown again or that its data changed: the page redraws from
	 * what the mark holds and, once the mark has loaded, runs its after-load hooks again.
	 */
	public void notifyChange(int code) {
		onIndexChanged(code);
		if (task == null || task.getStatus() == 0)
			onDataLoaded();
	}

	public void refresh(int code) {
		notifyChange(code);
	}

	public void load(int code) {
		notifyChange(code);
	}

	// ---------------------------------------------------------------- request hooks

	@Override
	protected void applyTaskState(TaskMark mark) {
		handleEvent(mark);
	}

	protected void handleEvent(TaskMark mark) {
		onResult(mark);
	}

	protected void onResult(TaskMark mark) {
		requestData(mark);
	}

	protected void requestData(TaskMark mark) {
		loadData(mark);
	}

	protected void loadData(TaskMark mark) {
	}

	// ---------------------------------------------------------------- result hooks

	/**
	 * The task callback reaches onResult before ListPageView's onLoadFinished, so that list
	 * subclasses overriding onResult see every result.
	 */
	@Override
	public void onTaskComplete(TaskMark mark, ResponseInfo info, Object result) {
		onResult(mark, info, result);
	}

	@Override
	public void onResult(TaskMark mark, ResponseInfo info, Object result) {
		onLoadFinished(mark, info, result);
	}

	/**
	 * After the views follow a state change of the mark: once it has loaded, or with no mark, the
	 * subclasses' after-load hooks run.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == Ids.msg_load_state && (task == null || task.getStatus() == 0))
			onDataLoaded();
	}

	public void onDataLoaded() {
		refreshList();
	}

	public void refreshList() {
		refreshState();
	}

	public void refreshState() {
		refresh();
	}

	/**
	 * The after-load hook; unlike AdapterPageBase's it keeps the mark.
	 */
	@Override
	public void refresh() {
		checkEmpty();
	}

	public void checkEmpty() {
	}

	// ---------------------------------------------------------------- views

	public void showContent() {
		showContentOnly();
	}

	public void showMoreButton() {
		showBottomView();
	}

	public void hideMoreButton() {
		hideBottomView();
	}

	/**
	 * The bar below the list, or null.
	 */
	protected View createView(Context context) {
		return null;
	}

	@Override
	protected View createBottomView(Context context) {
		return createView(context);
	}

	@Override
	protected AdapterView createListView() {
		ListView listView = new ListView(getContext());
		initListView(listView);
		return listView;
	}

	/**
	 * Runs before the adapter is set; subclasses add their header views here.
	 */
	protected void initListView(ListView listView) {
		setupListView(listView);
	}

	protected void setupListView(ListView listView) {
	}

	@Override
	protected BaseAdapter init() {
		return createAdapter();
	}

	@Override
	protected void onViewBound(View view, Object item) {
		onItemClick(view, item);
		bindItem(view, item);
	}

	/**
	 * Redraws a tapped row; rows are drawn by the adapters, so there is nothing to do here.
	 */
	protected void bindItem(View view, Object item) {
	}
}
