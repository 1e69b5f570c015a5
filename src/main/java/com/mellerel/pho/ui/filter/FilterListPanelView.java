/*
 * Builds the same three-panel filter as CategoryFilterView from the filter_category_all layout,
 * but with FilterListView lists, five sort options and its own listener classes. loadFilterData
 * copies each HouseCollection list, puts a no-limit entry at index 0, and wires the category,
 * brand and sort lists to ListCategoryItemClickListener, ListBrandItemClickListener and
 * ListSortItemClickListener. Those listeners reach back into the package-visible adapter and list
 * fields, and taps end as Message objects given to the application's shareInfo. loadFilterData
 * must run before any list is tapped, because the adapters stay null until then.
 */
package com.mellerel.pho.ui.filter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mellerel.bus.model.HouseComment;
import com.mellerel.bus.model.HouseCollection;
import com.mellerel.bus.model.HouseListItem;
import com.mellerel.bus.model.HouseNews;
import com.mellerel.bus.model.HouseQuestion;
import com.mellerel.bus.model.HouseTag;
import com.mellerel.bus.model.IdNamePair;
import com.mellerel.bus.model.LeveledItem;
import com.mellerel.bus.model.TitledItem;
import com.mellerel.pho.R;
import com.base.ui.MarketWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-visible fields are read and replaced by the List listener classes, so their names and
 * access are part of how those listeners work.
 */
public class FilterListPanelView extends MarketWidget {
    FilterListView subCategoryList;
    /**
     * Replaced by ListCategoryItemClickListener on each tap of a real category;
     * ListCategoryDetailClickListener reads the tapped rows from it.
     */
    FilterDetailAdapter subAdapter;

    FilterListView detailList;
    /**
     * Starts over the empty brandItems list and is replaced by ListSortItemClickListener on each
     * sort tap; ListSortDetailClickListener reads the tapped rows from it.
     */
    FilterDetailAdapter detailAdapter;
    private LinearLayout mainPanel;
    private LinearLayout subPanel;
    private LinearLayout detailPanel;
    private  FilterListView categoryList;
    private  FilterListView sortList;
    private  FilterListView brandList;
    LabelAdapter categoryAdapter;
    LabelAdapter sortAdapter;
    LabelAdapter brandAdapter;
    /**
     * Holds the sort options whose HouseComment ids, 1 to 5, ListSortItemClickListener switches
     * on.
     */
    private List sortItems = new ArrayList();
    private List brandItems = new ArrayList();

    public FilterListPanelView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        this.inflateLayout(R.layout.filter_category_all);
        this.mainPanel = ((LinearLayout)this.findViewById(R.id.main_panel));
        this.subPanel = ((LinearLayout)this.findViewById(R.id.sub_panel));
        this.detailPanel = ((LinearLayout)this.findViewById(R.id.detail_panel));
        // These casts require the layout's list views to be FilterListView instances;
        // CategoryFilterView reads the same ids as ListView, and any other view class here throws
        // ClassCastException.
        this.categoryList = (FilterListView)this.findViewById(R.id.houselist_category_list);
        this.subCategoryList = (FilterListView)this.findViewById(R.id.houselist_sub_category_list);
        this.brandList = (FilterListView)this.findViewById(R.id.houselist_brand_list);
        this.sortList = (FilterListView)this.findViewById(R.id.houselist_sort_list);
        this.detailList = (FilterListView)this.findViewById(R.id.houselist_detail_list);
    }

    /**
     * Resets to the starting state with only the main panel visible.
     */
    public void init() {
        this.hideSubPanel();
        this.hideDetailPanel();
        this.mainPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Each collection getter must return a non-null list, since addAll(null) throws; copying means
     * the markers added at index 0 leave the collection's own lists unchanged.
     */
    public void loadFilterData(Context context,HouseCollection collection) {
        // Every option list gets a leading "no limit" entry, marked by -49 or a null key
        List visits = collection.getVisits();
        List visitItems = new ArrayList();
        visitItems.addAll(visits);
        HouseListItem hItem = new HouseListItem();
        // Count -49 is the value ListCategoryItemClickListener checks to treat this row as no
        // limit.
        hItem.setCount(-49);
        hItem.setTitle(getResources().getString(R.string.no_limit_select));
        visitItems.add(0,hItem);

        // The sub-category list stays hidden until a real category is tapped.
        this.subCategoryList.setVisibility(View.GONE);
        this.categoryAdapter = new LabelAdapter(context,visitItems);
        this.categoryList.setAdapter(this.categoryAdapter);
        this.categoryList.setOnItemClickListener(new ListCategoryItemClickListener(this));

        List favorites = collection.getFavorites();
        List favoriteItems = new ArrayList();
        favoriteItems.addAll(favorites);
        IdNamePair pair = new IdNamePair();
        // A null name marks no limit for brands; the label goes into the code field, and
        // ListBrandItemClickListener tests getName for null.
        pair.setName(null);
        pair.setCode(getResources().getString(R.string.no_limit_select));
        favoriteItems.add(0,pair);
        this.brandAdapter = new LabelAdapter(this.mobApplication,favoriteItems);
        this.brandList.setAdapter(this.brandAdapter);
        this.brandList.setOnItemClickListener(new ListBrandItemClickListener(this));

        // Sort ids run 1 to 5 in display order, so row position plus one equals the id. Example:
        // the second row has id 2, which ListSortItemClickListener maps to photoItems.
        HouseComment sortItem = new HouseComment();
        sortItem.setId(1L);
        sortItem.setContent(getResources().getString(R.string.filter_city));
        this.sortItems.add(sortItem);
        HouseComment s1 = new HouseComment();
        s1.setId(2L);
        s1.setContent(getResources().getString(R.string.filter_photo));
        this.sortItems.add(s1);
        HouseComment s2 = new HouseComment();
        s2.setId(3L);
        s2.setContent(getResources().getString(R.string.filter_publish));
        this.sortItems.add(s2);
        HouseComment s3 = new HouseComment();
        s3.setId(4L);
        s3.setContent(getResources().getString(R.string.filter_welcome));
        this.sortItems.add(s3);
        HouseComment s4 = new HouseComment();
        s4.setId(5L);
        s4.setContent(getResources().getString(R.string.filter_price));
        this.sortItems.add(s4);

        // The five lists built below are attached only when a sort option is tapped, through
        // ListSortItemClickListener.
        List followers = collection.getFollowers();
        List followerItems = new ArrayList();
        followerItems.addAll(followers);
        LeveledItem levItem = new LeveledItem();
        levItem.setLevel(-49);
        levItem.setSummary(getResources().getString(R.string.no_limit_select));
        followerItems.add(0,levItem);

        List photos = collection.getPhotos();
        List photoItems = new ArrayList();
        photoItems.addAll(photos);
        TitledItem photoItem = new TitledItem();
        // For photos the marker is a null title rather than -49; ListSortDetailClickListener tests
        // getTitle for null under sort type 2.
        photoItem.setTitle(null);
        photoItem.setContent(getResources().getString(R.string.no_limit_select));
        photoItems.add(0,photoItem);

        List comments = collection.getComments();
        List commentItems = new ArrayList();
        commentItems.addAll(comments);
        HouseNews news = new HouseNews();
        // Type -49 marks no limit for sort type 3, as it does for likes under type 4; bookings use
        // count -49 under type 5.
        news.setType(-49);
        news.setTitle(getResources().getString(R.string.no_limit_select));
        commentItems.add(0,news);

        List likes = collection.getLikes();
        List likeItems = new ArrayList();
        likeItems.addAll(likes);
        HouseTag houseTag = new HouseTag();
        houseTag.setType(-49);
        houseTag.setTitle(getResources().getString(R.string.no_limit_select));
        likeItems.add(0,houseTag);

        List bookings = collection.getBookings();
        List bookingItems = new ArrayList();
        bookingItems.addAll(bookings);
        HouseQuestion booking = new HouseQuestion();
        booking.setCount(-49);
        booking.setTitle(getResources().getString(R.string.no_limit_select));
        bookingItems.add(0,booking);

        this.sortAdapter = new LabelAdapter(context,this.sortItems);
        // Not set on detailList here; the detail list gets its adapter only after a sort tap.
        this.detailAdapter = new FilterDetailAdapter(this.mobApplication,this.brandItems);

        this.sortList.setAdapter(this.sortAdapter);
        // Argument order must match the constructor: followers serve id 1, photos 2, comments 3,
        // likes 4 and bookings 5.
        this.sortList.setOnItemClickListener(new ListSortItemClickListener(this,followerItems,photoItems,commentItems,likeItems,bookingItems));
    }

    public void hideMainPanel() {
        this.mainPanel.setVisibility(View.GONE);
    }

    /**
     * Each show method hides the other two panels, so only one panel stays visible after it.
     */
    public void showSubPanel() {
        this.hideMainPanel();
        this.hideDetailPanel();
        this.subPanel.setVisibility(View.VISIBLE);
    }

    public void hideSubPanel() {
        this.subPanel.setVisibility(View.GONE);
    }

    public void showDetailPanel() {
        this.hideMainPanel();
        this.hideSubPanel();
        this.detailPanel.setVisibility(View.VISIBLE);
    }

    public void hideDetailPanel() {
        this.detailPanel.setVisibility(View.GONE);
    }
}
