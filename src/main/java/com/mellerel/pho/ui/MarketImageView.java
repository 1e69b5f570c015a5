/*
 * Image view that shows a cached image when the network setting allows it and a placeholder
 * otherwise, and sizes itself from an aspect ratio. On a cache hit the drawable shows at once. On
 * a miss the placeholder shows, an ImageTaskMark for the image goes to the LoanRateTask, and
 * onTaskFinished reloads the image if it still matches currentImage. sizeMode 1 derives height
 * from width and 2 derives width from height, while 3 keeps the normal measure. The ratio is
 * height over width, fixed by the aspectRatio attribute or taken from each drawable that is set.
 */
package com.mellerel.pho.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.pref.PrefStore;
import com.mellerel.pho.task.LoanRateTask;
import com.base.lib.NetworkUtils;
import com.base.lib.cache.image.ImageCache;
import com.base.lib.cache.image.ImageInfo;
import com.base.lib.cache.image.ImageType;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.mark.ImageTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.mellerel.pho.R;

/**
 * 应用市场图片显示.
 */
public class MarketImageView extends ImageView implements AppLifecycle {

    Drawable placeholder;
    ImageInfo currentImage;
    ImageCache imageCache;

    /**
     * Views built in code keep mode 1 and, having no fixed ratio, take it from their drawables.
     */
    private int sizeMode= 1;
    private boolean hasRatio = false;
    private double aspectRatio;
    
    private PublicApplication app;

    public MarketImageView(Context context) {
        super(context);
        initResources();
    }
    
    public MarketImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initResources();
        
        if(attrs != null){
	        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.MarketImageView);
	        sizeMode=array.getInt(R.styleable.MarketImageView_sizeMode, 1);
	        
	        // -1 marks the attribute as absent; only a positive value fixes the ratio and stops
	        // drawables from changing it.
	        aspectRatio=array.getFloat(R.styleable.MarketImageView_aspectRatio, -1);
	        if(aspectRatio>0.0d){
	            hasRatio=true;	            
	        }
	        array.recycle();
	        setScaleType(ScaleType.FIT_XY);
        }
    }
    
    private void initResources(){
        app = (PublicApplication) PublicApplication.getInstance();
        imageCache = app.getImageCache();
        placeholder =  getResources().getDrawable(R.drawable.image_placeholder);
    }
    
    /**
     * 图片大小更新，重新计算图片比例.
     * @param d
     */
    private void updateAspectRatio(Drawable d){
        // A 400 by 300 drawable gives 300 / 400 = 0.75.
        if(!hasRatio&&sizeMode!=3&&d!=null){  
            int width=d.getIntrinsicWidth();
            int height=d.getIntrinsicHeight();
            aspectRatio=(double)height/(double)width;         
        }        
    }

    private void loadImage(ImageInfo image) {
        // Loads only on Wi-Fi unless the preference allows other networks; otherwise the
        // placeholder shows and currentImage keeps its previous value.
        if (NetworkUtils.isWifiConnected() || ((PrefStore) app.getPrefStore()).isAllowPictureNotWifi()) {
            currentImage = image;
            if (currentImage != null) {
                Drawable d = imageCache.getImage(currentImage);
                if (d == null) {
                    showPlaceholder();

                    ImageTaskMark task = new ImageTaskMark(currentImage, this);
                    ((LoanRateTask) app.getLoanRateTask()).runUpdate(task, null);
                } else {
                    showDrawable(d);
                }
            } else showPlaceholder();
        } else {
            showPlaceholder();
        }
    }

    protected void showPlaceholder() {
        setImageDrawable(placeholder);
    }

    protected void showDrawable(Drawable drawable) {
        setImageDrawable(drawable);
        if (drawable instanceof TransitionDrawable) {
            ((TransitionDrawable) drawable).startTransition(300);
        }
    }

    public void setImageFromCache(ImageInfo image) {
        loadImage(image);
    }

    public void setImageFromKey(ImageType key, String id, int sz) {
        loadImage(imageCache.getImageInfo(key, id, sz));
    }

    @Override
    public void onTaskFinished(TaskMark task, ResponseInfo ri, Object result) {
        // Acts only for image tasks with status 0. The reload runs only if the view still wants
        // that same image, so a view switched to another image is not overwritten, while the app
        // is notified either way.
        if (task instanceof ImageTaskMark && task.getStatus() == 0) {
            ImageTaskMark itm = (ImageTaskMark) task;

            if (currentImage != null && currentImage.equals(itm.getImageInfo())) {
                new ImageReloadTask(this, currentImage).execute();
            }

            app.notifyUpdate(2520);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures once normally to learn the free side, then again with the derived side fixed:
        // mode 1 with width 300 and ratio 0.75 gives height 225, and mode 2 with height 150 and
        // ratio 0.5 gives width 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(sizeMode==1){
            int width=getMeasuredWidth();
            int height=(int)((double)width*aspectRatio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
        }else if(sizeMode==2){
            int height=getMeasuredHeight();
            int width=(int)((double)height/aspectRatio);            
            super.onMeasure(MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY),heightMeasureSpec);
        }else if(sizeMode==3){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    
    @Override
    public void setImageDrawable(Drawable drawable){
        super.setImageDrawable(drawable);
        // Every new drawable, the placeholder included, can reset the ratio used by the next
        // measure.
        updateAspectRatio(drawable);        
        invalidate();
    }
}
