/*
 * Shows a list of objects as single text rows, each object cast to DisplayItem for its text and
 * painted opaque black. The list is held as given, not copied.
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

public class LabelAdapter extends BaseAdapter 
{
	private LayoutInflater inflater;
	
	private List items;

	public LabelAdapter(Context appContext, List infos) {
		items=infos;
		
		inflater = (LayoutInflater)appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// A new row gets a LabelHolder as its tag, and recycled rows reuse it, so the lookup runs
		// once per row view.
		if(view==null){
			view=inflater.inflate(R.layout.search_label_item,null);
			LabelHolder holder = new LabelHolder();
			holder.label =(TextView)view.findViewById(R.id.tv_label);
			view.setTag(holder);
		}
		
		LabelHolder holder2 = (LabelHolder)view.getTag();
		
		Object object = items.get(index);
		
		// Items that do not implement DisplayItem fail this cast when drawn.
		holder2.label.setText(((DisplayItem)object).getText());
		
		holder2.label.setTextColor(0xff000000);
		
		return view;
	}

}
