/*
 * Builds a three-panel filter widget on MarketWidget: a main panel with category, brand and sort
 * lists, plus sub and detail panels. loadFilterData copies each list from a HouseCollection, puts
 * a no-limit entry at index 0, and wires one click listener to each list; those listeners reach
 * back into the package-visible adapter and list fields to swap in new adapters. Taps end as
 * Message objects handed to the application's shareInfo. The adapters stay null until
 * loadFilterData runs, so it must run before any list is tapped; init resets panel visibility.
 */
package com.mellerel.pho.ui.filter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mellerel.bus.model.HouseComment;
import com.mellerel.bus.model.HouseCollection;
import com.mellerel.bus.model.HouseImage;
import com.mellerel.bus.model.HouseListItem;
import com.mellerel.bus.model.HouseQuestion;
import com.mellerel.bus.model.IdNamePair;
import com.mellerel.bus.model.CountedItem;
import com.mellerel.bus.model.LeveledItem;
import com.mellerel.pho.R;
import com.base.ui.MarketWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields without private are read and replaced by the listener classes in this package, so
 * renaming them or making them private breaks those listeners.
 */
public class CategoryFilterView extends MarketWidget {
    ListView subCategoryList;
    /**
     * Set only by CategoryItemClickListener, anew on each tap of a real category;
     * CategoryDetailClickListener reads the tapped rows from it.
     */
    FilterDetailAdapter subAdapter;

    ListView detailList;
    /**
     * Starts over the empty brandItems list and is replaced by SortItemClickListener on each sort
     * tap; SortDetailClickListener reads the tapped rows from it.
     */
    FilterDetailAdapter detailAdapter;
    private LinearLayout mainPanel;
    private LinearLayout subPanel;
    private LinearLayout detailPanel;
    private ListView categoryList;
    private ListView sortList;
    private ListView brandList;
    LabelAdapter categoryAdapter;
    LabelAdapter sortAdapter;
    LabelAdapter brandAdapter;
    /**
     * Holds the HouseComment sort options whose ids SortItemClickListener switches on.
     */
    private List sortItems = new ArrayList();
    private List brandItems = new ArrayList();

    /**
     * The layout is inflated in the constructor, so every view field is set before init or
     * loadFilterData runs.
     */
    public CategoryFilterView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // The seven lookups below depend on ids in filter_category_all; findViewById returns null
        // for an id it cannot find, and later calls on that field then fail.
        this.inflateLayout(R.layout.filter_category_all);
        this.mainPanel = ((LinearLayout) this.findViewById(R.id.main_panel));
        this.subPanel = (LinearLayout) this.findViewById(R.id.sub_panel);
        this.detailPanel = (LinearLayout) this.findViewById(R.id.detail_panel);
        this.categoryList = (ListView) this.findViewById(R.id.houselist_category_list);
        this.subCategoryList = (ListView) this.findViewById(R.id.houselist_sub_category_list);
        this.brandList = (ListView) this.findViewById(R.id.houselist_brand_list);
        this.sortList = (ListView) this.findViewById(R.id.houselist_sort_list);
        this.detailList = (ListView) this.findViewById(R.id.houselist_detail_list);
    }

    /**
     * Resets to the starting state: sub and detail panels gone, main panel shown.
     */
    public void init() {
        this.hideSubPanel();
        this.hideDetailPanel();
        this.mainPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Each collection getter must return a non-null list, because addAll(null) throws
     * NullPointerException. Copying into new lists means the markers inserted at index 0 leave the
     * collection's own lists unchanged.
     */
    public void loadFilterData(Context context, HouseCollection collection) {
        // Every option list gets a leading "no limit" entry, marked by -49 or a null key
        List visits = collection.getVisits();
        List visitItems = new ArrayList();
        visitItems.addAll(visits);
        HouseListItem hItem = new HouseListItem();
        // Count -49 is the value CategoryItemClickListener checks to treat this row as no limit.
        hItem.setCount(-49);
        hItem.setTitle(getResources().getString(R.string.no_limit_select));
        visitItems.add(0,hItem);

        // The sub-category list stays hidden until a real category is tapped.
        this.subCategoryList.setVisibility(View.GONE);
        this.categoryAdapter = new LabelAdapter(context,visitItems);
        this.categoryList.setAdapter(this.categoryAdapter);
        // The listener keeps this view as owner and reads categoryAdapter when a row is tapped,
        // not when it is created.
        this.categoryList.setOnItemClickListener(new CategoryItemClickListener(this));

        List favorites = collection.getFavorites();
        List favoriteItems = new ArrayList();
        favoriteItems.addAll(favorites);
        IdNamePair pair = new IdNamePair();
        // A null name is the brand no-limit marker, so the label text goes into the code field
        // instead; BrandItemClickListener tests getName for null.
        pair.setName(null);
        pair.setCode(getResources().getString(R.string.no_limit_select));
        favoriteItems.add(0,pair);
        this.brandAdapter = new LabelAdapter(this.mobApplication,favoriteItems);
        this.brandList.setAdapter(this.brandAdapter);
        this.brandList.setOnItemClickListener(new BrandItemClickListener(this));

        // Sort ids are 1, 6, 7 and 5 in display order; SortItemClickListener maps each id to one
        // detail list built below. Example: tapping the second row gives id 6 and shows
        // viewerItems.
        HouseComment sortItem = new HouseComment();
        sortItem.setId(1L);
        sortItem.setContent(getResources().getString(R.string.filter_city));
        this.sortItems.add(sortItem);
        HouseComment s1 = new HouseComment();
        s1.setId(6L);
        s1.setContent(getResources().getString(R.string.filter_level));
        this.sortItems.add(s1);
        HouseComment s2 = new HouseComment();
        s2.setId(7L);
        s2.setContent(getResources().getString(R.string.filter_capacity));
        this.sortItems.add(s2);
        HouseComment s3 = new HouseComment();
        s3.setId(5L);
        s3.setContent(getResources().getString(R.string.filter_price));
        this.sortItems.add(s3);

        // These four lists are attached to no adapter here; they go to SortItemClickListener,
        // which shows one of them in detailList for each tapped sort option.
        List followers = collection.getFollowers();
        List followerItems = new ArrayList();
        followerItems.addAll(followers);
        LeveledItem levItem = new LeveledItem();
        levItem.setLevel(-49);
        levItem.setSummary(getResources().getString(R.string.no_limit_select));
        // Level -49 is the marker SortDetailClickListener checks under sort type 1.
        followerItems.add(0,levItem);

        List viewers = collection.getViewers();
        List viewerItems = new ArrayList();
        viewerItems.addAll(viewers);
        HouseImage tiList = new HouseImage();
        // Type -49 marks no limit for sort type 6; the tag and booking markers below use count -49
        // for types 7 and 5.
        tiList.setType(-49);
        tiList.setUrl(getResources().getString(R.string.no_limit_select));
        viewerItems.add(0, tiList);

        List tags = collection.getTags();
        List tagItems = new ArrayList();
        tagItems.addAll(tags);
        CountedItem tagItem = new CountedItem();
        tagItem.setCount(-49);
        tagItem.setName(getResources().getString(R.string.no_limit_select));
        tagItems.add(0,tagItem);

        List bookings = collection.getBookings();
        List bookingItems = new ArrayList();
        bookingItems.addAll(bookings);
        HouseQuestion booking = new HouseQuestion();
        booking.setCount(-49);
        booking.setTitle(getResources().getString(R.string.no_limit_select));
        bookingItems.add(0,booking);

        this.sortAdapter = new LabelAdapter(context,this.sortItems);
        // This adapter is not set on detailList here; the detail list gets an adapter only once a
        // sort option is tapped.
        this.detailAdapter = new FilterDetailAdapter(this.mobApplication,this.brandItems);

        this.sortList.setAdapter(this.sortAdapter);
        // Argument order must match the constructor: followers serve id 1, viewers id 6, tags id 7
        // and bookings id 5.
        this.sortList.setOnItemClickListener(new SortItemClickListener(this,followerItems,viewerItems,tagItems,bookingItems));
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
