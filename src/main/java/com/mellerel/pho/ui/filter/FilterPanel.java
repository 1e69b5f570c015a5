/*
 * Builds a filter panel with three areas: a category list that opens a sub-category list, a brand
 * list, and a type list that fills a second value list. populate copies each source list from a
 * HouseCollection and puts a leading "all" entry in front. It also installs click listeners that
 * report each choice by posting a Message through PublicApplication.postMessage; each pick uses
 * its own code and, for a specific entry, carries that entry as msg.obj. init, showBrand and
 * showType switch which area is visible. The constructor finds the views, but clicks do nothing
 * until populate has installed adapters and listeners.
 */
package com.mellerel.pho.ui.filter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mellerel.bus.model.HouseComment;
import com.mellerel.bus.model.HouseCollection;
import com.mellerel.bus.model.HouseListItem;
import com.mellerel.bus.model.HouseNews;
import com.mellerel.bus.model.HouseQuestion;
import com.mellerel.bus.model.HouseTag;
import com.mellerel.bus.model.IdNamePair;
import com.mellerel.bus.model.LabeledStatus;
import com.mellerel.bus.model.LeveledItem;
import com.mellerel.bus.model.TitledItem;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.ui.MarketWidget;

import java.util.ArrayList;
import java.util.List;

public class FilterPanel extends MarketWidget {

	private LinearLayout mainLayout;

	private LinearLayout brandLayout;

	private LinearLayout typeLayout;

	private ListView categoryList;

	ListView subCategoryList;

	private ListView brandList;

	private ListView typeList;

	ListView colorList;
	
    /**
     * The three type entries shown in typeList, added by populate.
     */
    private List typeItems;
    
    /**
     * Starts empty and backs selectedAdapter until a type is clicked.
     */
    private List typeEntries;
    
    LabelAdapter categoryAdapter;
	
	LabelAdapter brandAdapter;
	
	LabelAdapter typeAdapter;
	
	/**
	 * Rebuilt on each category click for the chosen category's sub-list.
	 */
	TextItemAdapter categoryItemAdapter;
	
	/**
	 * Replaced on each type click and read again when a colorList row is clicked, so it matches
	 * whatever list colorList was last given.
	 */
	TextItemAdapter selectedAdapter;

	public FilterPanel(Context context) 
	{
		super(context);

		typeItems = new ArrayList();
		typeEntries = new ArrayList();

		initViews();
	}

	private void initViews() 
	{
		// The lookups below find their views in the layout inflated here, so this call must come
		// first.
		inflateLayout(R.layout.search_filter_panel);

		mainLayout = (LinearLayout) findViewById(R.id.mainly);
		brandLayout = (LinearLayout) findViewById(R.id.brandly);
		typeLayout = (LinearLayout) findViewById(R.id.typely);
		categoryList = (ListView) findViewById(R.id.categoryList);
		subCategoryList = (ListView) findViewById(R.id.subCategoryList);
		brandList = (ListView) findViewById(R.id.brandList);
		typeList = (ListView) findViewById(R.id.typeList);
		colorList = (ListView) findViewById(R.id.colorList);
	}

	public void init() 
	{
		// Only this method shows mainLayout again after showBrand or showType has hidden it.
		hideBrand();

		hideType();

		mainLayout.setVisibility(View.VISIBLE);
	}

	// each list gets a leading "all" entry, marked by -49 or a null value
	public void populate(Context appContext, HouseCollection storeFilter) {
		    // category
		    List categoryList1 = storeFilter.getVisits();
	        // Copying into a new list keeps the prepended row out of the HouseCollection's own
	        // list.
	        List list = new ArrayList();
	        list.addAll(categoryList1);
	        HouseListItem all = new HouseListItem();
	        // A count of -49 marks the all row; the click handler below treats any item with that
	        // count as all.
	        all.setCount(-49);
	        all.setTitle(getResources().getString(R.string.color_all));
	        list.add(0, all);
	        // The sub-list stays hidden until a specific category is clicked.
	        subCategoryList.setVisibility(View.GONE);
	        categoryAdapter = new LabelAdapter(appContext, list);
	        categoryList.setAdapter(categoryAdapter);
	        categoryList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() 
	        {
	            public void onItemClick(AdapterView adapterview, View view, int position, long l) 
	            {
	                categoryAdapter.notifyDataSetInvalidated();
	            
	                HouseListItem item = (HouseListItem)categoryAdapter.getItem(position);
	                
	                // The all row hides the sub-list and posts code 6001 with no payload.
	                if(item.getCount()==-49)
	                {
	                	subCategoryList.setVisibility(View.GONE);
	                        
	                	Message msg = Message.obtain();
	                        
	                	msg.what = 6001;
	    					  
	                	// Each pick goes out through the application's postMessage rather than a
	                	// direct callback, so the panel holds no reference to whoever reacts to
	                	// these codes.
	                	PublicApplication app = (PublicApplication)mobApplication;
	    					  
	                	app.postMessage(msg);
	                         
	                } 
	                else 
	                {
	                	subCategoryList.setVisibility(View.VISIBLE);
	                    
	                	// A category with no items gives a sub-list holding only the all row.
	                	List labledList = item.getItems();
	                	
	                	List copyList = new ArrayList();
	                	
	                	// An area without streets has no item list.
	                	if(labledList != null)
	                		copyList.addAll(labledList);
	                	
	                	// The category's name and code go into the sub-list's "all" row, as the
	                	// parsers put them into each of its items.
	                	String idString = item.getTitle();
	                	
	                	// For example, a category titled A with count 12 gives an all row with
	                	// label A and status 12.
	                	int countOutside = item.getCount();
	                        
	                	LabeledStatus allChild = new LabeledStatus();
	                	
	                	allChild.setKind(-49);
	                	
	                	allChild.setText(getResources().getString(R.string.color_all));
	                	
	                	allChild.setLabel(idString);
	                	
	                	allChild.setStatus(countOutside);
	                	
	                	copyList.add(0, allChild);
	                        
	                	// A new adapter and a new listener replace the previous category's ones on
	                	// each click.
	                	categoryItemAdapter = new TextItemAdapter(mobApplication, copyList);
	                        
	                	subCategoryList.setAdapter(categoryItemAdapter);
	                        
	                	subCategoryList.setVisibility(View.VISIBLE);
	                        
	                	subCategoryList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() 
	                	{	
	                		public void onItemClick(AdapterView adapterview1, View view1,
	    								int position1, long arg3) 
	    					{
	    						// Every sub-list row, the all row included, posts code 6000 with
	    						// the LabeledStatus as msg.obj; the all row differs only by kind
	    						// -49 and the parent's title and count.
	    						LabeledStatus type = (LabeledStatus)categoryItemAdapter.getItem(position1);
	    					  
	    						Message msg = Message.obtain();
	    					  
	    						msg.what = 6000;
	    					  
	    						msg.obj = type;
	    					  
	    						PublicApplication app = (PublicApplication)mobApplication;
	    					  
	    						app.postMessage(msg);
	    					}
	                          
	                    });
	                }
	            }
	          
	          });
		  
		  
	        // brand
	        List list2 = storeFilter.getFavorites();
	        List list2_ = new ArrayList();
	        list2_.addAll(list2);
	        IdNamePair all2 = new IdNamePair();
	        // A null name marks the brand all row, and the display text goes in the code field.
	        all2.setName(null);
	        all2.setCode(getResources().getString(R.string.color_all));
	        list2_.add(0, all2);
	        brandAdapter = new LabelAdapter(mobApplication, list2_);
	        brandList.setAdapter(brandAdapter);
	        brandList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
	        	 
	            public void onItemClick(AdapterView adapterview, View view, int position, long arg3) {
	            	IdNamePair item = (IdNamePair)brandAdapter.getItem(position);
	            	
	                // A null name posts 6003 with no payload; any other brand posts 6002 carrying
	                // the IdNamePair.
	                if(item.getName()==null)
	                {
	                	Message msg = Message.obtain();
	                	
	                	msg.what = 6003;
						  
	                	PublicApplication app = (PublicApplication)mobApplication;
						  
	                	app.postMessage(msg);
	                } 
	                else 
	                {
	                	Message msg = Message.obtain();
	                	
	                	msg.what = 6002;
						  
	                	msg.obj = item;
							  
	                	PublicApplication app = (PublicApplication)mobApplication;
						  
	                	app.postMessage(msg);
	                }
	            }
	          
	          
	        }
	  );
	  
	        // The type list is fixed: three HouseComment rows with ids 3, 4 and 5, each standing
	        // for one value list built below.
	        HouseComment comment = new HouseComment();
	        comment.setId(3L);
	        comment.setContent(getResources().getString(R.string.case_comment));
	        typeItems.add(comment);
	  
	        HouseComment tag = new HouseComment();
	        tag.setId(4L);
	        tag.setContent(getResources().getString(R.string.case_tag));
	        typeItems.add(tag);
	  
	        HouseComment question = new HouseComment();
	        question.setId(5L);
	        question.setContent(getResources().getString(R.string.case_booking));
	        typeItems.add(question);

	        // Each value list gets its own all row: type -49 for HouseNews and HouseTag, and count
	        // -49 for HouseQuestion.
	        List comments = storeFilter.getComments();
	        List comments_ = new ArrayList();
	        comments_.addAll(comments);
	        HouseNews cormmet = new HouseNews();
	        cormmet.setType(-49);
	        cormmet.setTitle(getResources().getString(R.string.color_all));
	        comments_.add(0, cormmet);
	  
	  
	        List likes = storeFilter.getLikes();
	        List likes_ = new ArrayList();
	        likes_.addAll(likes);
	        HouseTag htag = new HouseTag();
	        htag.setType(-49);
	        htag.setTitle(getResources().getString(R.string.color_all));
	        likes_.add(0, htag);
	  
	        List bookings = storeFilter.getBookings();
	        List bookings_ = new ArrayList();
	        bookings_.addAll(bookings);
	        HouseQuestion hquest = new HouseQuestion();
	        hquest.setCount(-49);
	        hquest.setTitle(getResources().getString(R.string.color_all));
	        bookings_.add(0, hquest);
	  
	        // typeList shows typeItems, while colorList has no adapter until a type is clicked.
	        typeAdapter = new LabelAdapter(appContext, typeItems);
	        selectedAdapter = new TextItemAdapter(mobApplication, typeEntries);
	        typeList.setAdapter(typeAdapter);
	        typeList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() 
	        {
	          
	        	public void onItemClick(AdapterView adapterview, View view, int position, long arg3) {
	        		typeAdapter.notifyDataSetInvalidated();
	            
	        		// Every typeItems entry is a HouseComment, so this cast holds for every row.
	        		HouseComment holder = (HouseComment)typeAdapter.getItem(position);
	            
	        		// The id picks the value list: 3 for comments, 4 for likes, 5 for bookings;
	        		// any other id keeps the previous selectedAdapter.
	        		final int typeId = (int)holder.getId();
	            
	        		if(typeId==3){
	        			// A new adapter over the same captured list is built on every click, so
	        			// clicking the same type twice shows the same rows.
	        			selectedAdapter = new TextItemAdapter(mobApplication, comments_);
	        		}else if(typeId==4){
	        			selectedAdapter = new TextItemAdapter(mobApplication, likes_);
	        		}else if(typeId==5){
	        			selectedAdapter = new TextItemAdapter(mobApplication, bookings_);
	            }
	            
	        		// The row listener captures typeId, so each type click installs a new listener
	        		// to match the list just shown.
	        		colorList.setAdapter(selectedAdapter);
	            
	        		colorList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
	              
		            	public void onItemClick(AdapterView adapterview1, View view1, int position1, long arg3) {
		                
		            		if(typeId==1){
		            			LeveledItem item = (LeveledItem)selectedAdapter.getItem(position1);
		                
		            			if(item.getLevel()==-49){
		                    
		            				Message msg = Message.obtain();
		                    
		            				msg.what = 6005;
		        							  
		            				PublicApplication app = (PublicApplication)mobApplication;
		        							  
		            				app.postMessage(msg);
		                    
		            			}else{
		                    
		            				Message msg = Message.obtain();
		                    
		            				msg.what = 6004;
		        	    	  
		            				msg.obj = item;
		        							  
		            				PublicApplication app = (PublicApplication)mobApplication;
		        							  
		            				app.postMessage(msg);
		            			}
		                
		            		}else if(typeId==2){
		            			TitledItem item = (TitledItem)selectedAdapter.getItem(position1);
		            			if(item.getTitle()==null){
		                    
		            				Message msg = Message.obtain();
		                    
		            				msg.what = 6006;
		        							  
		            				PublicApplication app = (PublicApplication)mobApplication;
		        							  
		            				app.postMessage(msg);
		                    
		            			}else{
		                    
		            				Message msg = Message.obtain();
		                    
		            				msg.what = 6007;
		                    
		            				msg.obj = item;
		        							  
		            				PublicApplication app = (PublicApplication)mobApplication;
		        							  
		            				app.postMessage(msg);
		            			}
		            		}else if(typeId==3){
		            			// Comments post 6008 for their all row and 6009 with the HouseNews
		            			// otherwise.
		            			HouseNews item = (HouseNews)selectedAdapter.getItem(position1);
		            			if(item.getType()==-49){
		                    
		            				Message msg = Message.obtain();
		                    
		            				msg.what = 6008;
		        							  
		            				PublicApplication app = (PublicApplication)mobApplication;
		        							  
		            				app.postMessage(msg);
		                    
		            			}else{
		                    
		            				Message msg = Message.obtain();
		                    
		            				msg.what = 6009;
		                    
		            				msg.obj = item;
		        							  
		            				PublicApplication app = (PublicApplication)mobApplication;
		        							  
		            				app.postMessage(msg);
		            			}
		            		}else if(typeId==4){
		            			// Tags post 6010 for their all row and 6011 with the HouseTag
		            			// otherwise.
		            			HouseTag item = (HouseTag)selectedAdapter.getItem(position1);
		            			if(item.getType()==-49){
		            			
		            				Message msg = Message.obtain();
		                    
		            				msg.what = 6010;
		        							  
		            				PublicApplication app = (PublicApplication)mobApplication;
		        							  
		            				app.postMessage(msg);
		            		
		            			}else{
		                    
		            				Message msg = Message.obtain();
		                    
		            				msg.what = 6011;
		                    
		            				msg.obj = item;
		        							  
		            				PublicApplication app = (PublicApplication)mobApplication;
		        							  
		            				app.postMessage(msg);
		            			}
		            		}else if(typeId==5){
		            			// Bookings post 6012 for their all row and 6013 with the
		            			// HouseQuestion otherwise.
		            			HouseQuestion item = (HouseQuestion)selectedAdapter.getItem(position1);
		            		
		            			if(item.getCount()==-49){
		                    
		            				Message msg = Message.obtain();
		                    
		            				msg.what = 6012;
		        							  
		            				PublicApplication app = (PublicApplication)mobApplication;
		        							  
		            				app.postMessage(msg);
		                    
		            			}else{
		                    
		            				Message msg = Message.obtain();
		                    
		            				msg.what = 6013;
		                    
		            				msg.obj = item;
		        							  
		            				PublicApplication app = (PublicApplication)mobApplication;
		        							  
		            				app.postMessage(msg);
		            			}
		            		}
		            	}
		          
		            });
	        		}
	        });
      }

	  /**
	   * Hides only the main area; nothing but init shows it again.
	   */
	  public void hideMainPanel()
	  {
	    mainLayout.setVisibility(View.GONE);
	  }

	  public void showBrand()
	  {
	    // Showing one area hides the other two, so after any show call exactly one area is
	    // visible.
	    hideMainPanel();
	    hideType();
	    brandLayout.setVisibility(View.VISIBLE);
	  }

	  public void hideBrand()
	  {
	    brandLayout.setVisibility(View.GONE);
	  }

	  public void showType()
	  {
	    hideMainPanel();
	    hideBrand();
	    typeLayout.setVisibility(View.VISIBLE);
	  }

	  public void hideType()
	  {
	    typeLayout.setVisibility(View.GONE);
	  }
}
