/*
 * A pull-down header that sits above the list with a negative top margin equal to its own height.
 * It comes into view by scrolling its parent, not by moving itself. PullRefreshLayout forwards
 * content touches to handleTouch. Move events scroll the parent by half the finger travel and step
 * the state through pull, release and refreshing. Lifting the finger either starts a refresh
 * through owner.onLoadMore or springs back. Scroll-back uses a Scroller stepped by posting this
 * Runnable, and the idle flag blocks new gestures until a finished refresh has fully scrolled
 * back.
 */
package com.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.app.res.DrawableIds;
import com.base.res.Ids;
import com.app.res.LayoutIds;
import com.base.res.StringIds;

class RefreshHeader extends FrameLayout implements Runnable {

    private RelativeLayout headerLayout;
    /**
     * Measured height of the inflated layout, updated in onMeasure. Half the finger travel must
     * reach it for a release to trigger a refresh.
     */
    private int headerHeight;
    private ImageView arrowView;
    private int scrollDuration = 800;// 回弹所用的时间
  
    /**
     * Minimum downward travel in pixels before a move counts as a pull while the header is hidden.
     */
    private int touchSlop;

    /**
     * startY is the raw touch Y plus the parent's scroll offset when the gesture began. A value of
     * 0 means no start is recorded.
     */
    private float startY, startOffset;

    final PullRefreshLayout owner;
    private boolean overThreshold;// 拉动后箭头已经翻转方向
    
    /**
     * This is false from the moment a refresh is marked done until its scroll-back finishes, and
     * shouldIntercept refuses gestures meanwhile.
     */
    public boolean idle = true;
    
    private Scroller scroller;
    
    private ProgressBar progressBar;
    private TextView titleView;
    private TextView timeView;
    
	/**
	 * This is true while a finger is down, and startScrollBack does nothing while it is set.
	 */
	private boolean touching;
	public RefreshState state;

    private RotateAnimation upAnimation;

    private RotateAnimation downAnimation;



	public RefreshHeader(PullRefreshLayout owner, Context context) {
		super(context);
		this.owner = owner;
		initViews(context);
	}
	
	private void initViews(Context context){
		
		scroller = new Scroller(context);
		headerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(LayoutIds.refresh_header, null);
		
    	arrowView = (ImageView)headerLayout.findViewById(Ids.header_arrow);
    	progressBar = (ProgressBar)headerLayout.findViewById(Ids.header_progress);
    	titleView = (TextView)headerLayout.findViewById(Ids.header_title);
    	timeView = (TextView)headerLayout.findViewById(Ids.header_time);
    	
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		
    	this.addView(headerLayout);
    	
    	
        upAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        upAnimation.setInterpolator(new LinearInterpolator());
        upAnimation.setDuration(250);
        upAnimation.setFillAfter(true);

        downAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        downAnimation.setInterpolator(new LinearInterpolator());
        downAnimation.setDuration(200);
        downAnimation.setFillAfter(true);
        
        state = RefreshState.REFRESH_DONE;
	}
    private boolean onTouchDown(MotionEvent e){
        // Any pending scroll-back step is stopped so that the finger takes over from the current
        // offset. Returning false lets the content view handle the down event too.
        removeCallbacks(this);
        startY = e.getRawY() + getScrollOffset();
        startOffset = getScrollOffset();
        touching = true;
        return false;
    }
    
    private boolean onTouchUp(MotionEvent e){
    	touching = false;
    	// A negative offset means the header is at least partly shown. From PULL_TO_REFRESH or
    	// REFRESH_DONE it springs back. From RELEASE_TO_REFRESH it enters REFRESH_DOING, which
    	// scrolls to exactly one header height, and the owner is asked to load.
    	if (getScrollOffset() < 0) {
			if (state != RefreshState.REFRESH_DOING) {
				if (state == RefreshState.PULL_TO_REFRESH) {
					owner.header.scrollBack();
				} else if (state == RefreshState.RELEASE_TO_REFRESH) {
					setState(RefreshState.REFRESH_DOING);
					owner.onLoadMore();
				} else if (state == RefreshState.REFRESH_DONE) {
					owner.header.scrollBack();
				}
			} else {
				if (-getScrollOffset() - headerHeight > 0) {
					setState(RefreshState.REFRESH_DOING);
				}
			}

			// Consuming the up event keeps the content view from treating the release as a click.
			return true;
		} else {
		    // With the header hidden, the start is cleared so the next move re-anchors.
		    startY = 0;
		    startOffset = 0;
		}
		return false;
    }
    
    private boolean onTouchMove(MotionEvent e){
        // This re-anchors when a move arrives without a prior down event, and also after the start
        // was cleared.
        if (!touching) {
            touching = true;
            startY = e.getRawY() + getScrollOffset();
            startOffset = getScrollOffset();
        }
        if (startY == 0) {
        	startY = e.getRawY() + getScrollOffset();
        	startOffset = getScrollOffset();
        }
        if (e.getRawY() - startY <= touchSlop
            && getScrollOffset() <= 0) {
            // 位移未超过阈值且header完全隐藏时不处理
            return false;
        }
        if (state == RefreshState.REFRESH_DOING) {
            // 正在刷新时保持状态，只移动header
        } else if ((e.getRawY() - startY)/2 < headerHeight * 1 && e.getRawY() - startY > 0) {
            setState(RefreshState.PULL_TO_REFRESH);
        } else if ((e.getRawY() - startY)/2 >= headerHeight * 1) {
            overThreshold = true;
            setState(RefreshState.RELEASE_TO_REFRESH);
        } else if (e.getRawY() - startY <= 0) {
            // The state is assigned directly, bypassing setState, so no text update or scroll-back
            // happens.
            state = RefreshState.REFRESH_DONE;
        }
        
        // 移动中取消掉事件，防止误点击
        if (state == RefreshState.PULL_TO_REFRESH
                || state == RefreshState.RELEASE_TO_REFRESH) {
            owner.cancelTouch(e);
        }
        int x,y;
        // Upward travel past the start pins the parent at offset 0. Downward travel d scrolls it
        // to -d/2, so 100 px down gives scrollTo(0, -50).
        if(startY - e.getRawY() > 0){
        	x = 0;
        	y = 0;
        }else{
        	x = 0;
        	y = (int) (startY - e.getRawY())/2;
        }
        scrollContent(x, y);
        return true;
    }
    
    private String getStateText(){
    	String text = "";
    	
    	// For REFRESH_DONE, task status 0 uses the done text and any other status the alternative.
    	// With no task the text stays empty.
    	if(state == RefreshState.REFRESH_DONE){//表示松手后刷新完毕
	        if(owner.task != null){
	        	if(owner.task.getStatus() == 0){
	        		text = getResources().getString(StringIds.refresh_done);
	        	}else{
	        		text = getResources().getString(StringIds.refresh_done_other);
	        	}
	        }
		}else if(state == RefreshState.PULL_TO_REFRESH){//表示下拉手势还没有超过最大高度
			text = getResources().getString(StringIds.pull_to_refresh);	
		}else if(state == RefreshState.RELEASE_TO_REFRESH){//表示下拉手势已经超过最大高度了，松开后就开始刷新
			text = getResources().getString(StringIds.release_to_refresh);	
		}else if(state == RefreshState.REFRESH_DOING){//表示正在刷新
			text = getResources().getString(StringIds.refreshing);	
		}
		return text;
    }
    
    private String getTimeText(){
    	String text = "";
    	if(owner.task != null){
    		long loadingTime = owner.task.getTimestamp();
    		// The largest unit that fits is chosen, with a month taken as 30 days. For example,
    		// 2.5 hours ago gives hours_ago with 2, wrapped in last_refresh_time. A timestamp of
    		// -1 means never refreshed, and a future timestamp gets the invalid text.
    		long minute = 1000*60;
    		long hour = 1000*60*60;
    		long day = hour*24;
    		long month = day*30;
    		
    		long nowTime = System.currentTimeMillis();
    		long timeSpace = nowTime - loadingTime;

    		long count = 0;
    		if(loadingTime == -1){
    			text = getResources().getString(StringIds.never_refreshed);	
    		}else if(timeSpace < 0){//loadingTime > nowTime，时间错乱
    			text = getResources().getString(StringIds.refresh_time_invalid);
            }else if(timeSpace < minute ){//小于1分钟
        		text = getResources().getString(StringIds.refresh_just_now);
    		}else if(timeSpace <  hour){//小于1小时
    			count = timeSpace/minute;
    			text = getResources().getString(StringIds.minutes_ago,count);
    			text = getResources().getString(StringIds.last_refresh_time,text);
    		}else if(timeSpace < day){//小于1天
    			count = timeSpace/hour;
    			text = getResources().getString(StringIds.hours_ago,count);
    			text = getResources().getString(StringIds.last_refresh_time,text);
    		}else if(timeSpace < month) {//小于1个月
    			count = timeSpace/day;
    			text = getResources().getString(StringIds.days_ago,count);
    			text = getResources().getString(StringIds.last_refresh_time,text);
    		}else{//大于一个月
    			text = getResources().getString(StringIds.refresh_long_ago);
    		}
    	}
    	return text;
    }

    public void reset() {
        // The header returns to REFRESH_DONE and offset 0 at once, without animation. The state is
        // assigned directly, so the texts and the idle flag are left unchanged.
        removeCallbacks(this);

        startY = 0;
        startOffset = 0;
        overThreshold = false;
        state = RefreshState.REFRESH_DONE;
        scrollContent(0, 0);
    }

    public void scrollContent(int x, int y) {
        // This moves the parent, not this view. A negative y brings the header, which sits above
        // the top edge, into sight.
        if (getParent() instanceof View) {
			((View)getParent()).scrollTo(x, y);
		}
    }

    public void setState(RefreshState state) {
		// Any pending scroll step is cancelled first. The rest runs only on a real change of
		// state, and the texts are refreshed before the stage-specific views.
		removeCallbacks(this);
		if (this.state != state) {
			this.state = state;
			titleView.setText(getStateText());
			timeView.setText(getTimeText());
			// REFRESH_DONE clears idle, and the scroll-back arrives through the owner's
			// msg_scroll_back 300 ms later. The arrow image is restored for the next pull.
			if (state == RefreshState.REFRESH_DONE) {
				progressBar.setVisibility(View.GONE);
				arrowView.clearAnimation();
				arrowView.setVisibility(View.GONE);
				arrowView.setImageResource(DrawableIds.refresh_arrow);
				idle = false ;
				owner.sendDelayedMessage(Ids.msg_scroll_back, 300);
			} else if (this.state == RefreshState.PULL_TO_REFRESH) {
				progressBar.setVisibility(View.GONE);
				arrowView.clearAnimation();
				arrowView.setVisibility(View.VISIBLE);
				// The arrow flips back down only if it had been turned up past the threshold.
				if (overThreshold) {
					overThreshold = false;
					arrowView.clearAnimation();
					arrowView.startAnimation(downAnimation);
				}
			} else if (this.state == RefreshState.RELEASE_TO_REFRESH) {
				progressBar.setVisibility(View.GONE);
				arrowView.clearAnimation();
				arrowView.setVisibility(View.VISIBLE);
				arrowView.startAnimation(upAnimation);
			} else if (this.state == RefreshState.REFRESH_DOING) {
				// This scrolls so that exactly one header height shows. For example, offset -150
				// with a 60 px header animates by +90 to reach -60.
				int height = headerHeight;
				int delta = (int) (-getScrollOffset() - height);
				int start = (int) getScrollOffset();
				delta *= 1;
				startScrollBack(start, delta);
				progressBar.setVisibility(View.VISIBLE);
				arrowView.clearAnimation();
				arrowView.setVisibility(View.GONE);
			}
		}
	}
    
    public void setTouching(boolean b){
    	this.touching = b;
    }
    
    public boolean handleTouch(MotionEvent e){
    	boolean result = false;
    	// Other actions, including ACTION_CANCEL, fall through and return false.
    	switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN :
				result = onTouchDown(e);
				break;
			case MotionEvent.ACTION_UP :
				result = onTouchUp(e);
				break;
			case MotionEvent.ACTION_MOVE :
				result = onTouchMove(e);
				break;
		}	
    	return result;
    }
    
    public void clearTouch(){
	    // The next move then re-anchors through the startY == 0 check.
	    startY = 0;
	    startOffset = 0;
    }
    
    public float getScrollOffset() {
		// Returns the parent's scrollY, which is negative while the header is pulled into view, or
		// 0 without a View parent.
		return getParent() instanceof View ? ((View) (getParent())).getScrollY() : 0;
	}

	public void scrollBack() {
		// Animates the parent from its current offset back to 0.
		int delta = (int) (-getScrollOffset());
		int start = (int) getScrollOffset();
		startScrollBack(start, delta);
	}

    private void startScrollBack(int start, int delta) {
        // 手指已离开屏幕时才回弹
        if (!touching) {
            // The Scroller only computes positions, and run applies them step by step.
            // msg_scroll_end is posted after 800 ms, which equals scrollDuration.
            scroller.startScroll(0, start, 0, delta, scrollDuration);
            post(this);
            owner.sendDelayedMessage(Ids.msg_scroll_end, 800);
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 每次测量，都总是把本view放置在顶部的不可见位置
        headerHeight = headerLayout.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
        // The cast requires LinearLayout params from the parent. Setting the params again requests
        // another layout pass, and the negative margin keeps the header above the visible top.
        layoutParams.topMargin = -headerHeight;
        this.setLayoutParams(layoutParams);
    }

	@Override
	public void run() {
		// Each step scrolls the parent to the Scroller's current Y and reposts itself until the
		// scroll ends. When it ends in REFRESH_DONE, idle is restored and the owner is told the
		// refresh is over.
		boolean more = scroller.computeScrollOffset();
		int curY = scroller.getCurrY();
		if( more ){
			scrollContent(0, curY);
			post(this);
		}else if(state == RefreshState.REFRESH_DONE){
			idle = true;
            owner.onRefreshEnd();
		}
	}
}
