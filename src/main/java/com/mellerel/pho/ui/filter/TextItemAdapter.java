/*
 * Shows a list of objects as single text rows for the filter's second-level lists. Each object is
 * cast to DisplayItem for its text and drawn opaque black, and the list is held as given.
 */
package com.mellerel.pho.ui.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.pho.R;
import com.base.lib.model.DisplayItem;

import java.util.List;

public class TextItemAdapter extends BaseAdapter 
{
	private Context context;
	
	private LayoutInflater inflater;
	
	private List items;

	public TextItemAdapter(Context appContext, List infos) {
		context=appContext;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items=infos;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int index) {
		return items.get(index);
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int index, View view, ViewGroup viewgroup) 
	{
		// Row views are inflated once and reused along with their TextItemHolder tag.
		if(view==null){
			view = inflater.inflate(R.layout.search_label_item,null);
			
			TextItemHolder holder = new TextItemHolder();
			
			holder.label = (TextView)view.findViewById(R.id.tv_label);
			
			view.setTag(holder);
		}
		
		TextItemHolder holder2 = (TextItemHolder)view.getTag();
		
		Object object = items.get(index);
		
		// Every item must implement DisplayItem, or this cast fails.
		holder2.label.setText(((DisplayItem)object).getText());
		
		holder2.label.setTextColor(0xff000000);
		return view;
	}

}
