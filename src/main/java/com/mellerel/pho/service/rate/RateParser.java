/*
 * Parses the rate JSON into a map from a small integer key to a list of Range objects. Four
 * arrays, fundrate, baserate, firstrate and secondrate, are read the same way and stored under
 * keys 1 to 4. An absent array leaves its key out, and an empty one stores an empty list. Each
 * element's age text becomes min and max, and its rate is scaled by 100.
 */
package com.mellerel.pho.service.rate;

import com.mellerel.pho.model.Range;
import com.base.lib.service.request.BaseJsonService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RateParser extends BaseJsonService{
	
	/**
	 * Filled by parseJson; getRates returns this same map, not a copy.
	 */
	private Map rates;

	public Map getRates() {
		return rates;
	}


	public RateParser(){
		rates=new HashMap();
	}
		
	@Override
	protected void parseJson(JSONObject obj) throws JSONException{
		  JSONObject object=null;
		  JSONArray array=null;
		  if(obj.has("fundrate")){
			  array=obj.getJSONArray("fundrate");
			  List ranges=new ArrayList();
			  for(int i=0;i<array.length();i++){
				  object=array.getJSONObject(i);
			      Range range=new Range();
		          // Splits age on '-': "18-35" gives min 18 and max 35, "60" sets only min, and
		          // any parts after the second are ignored. A missing age reads as an empty
		          // string, which, like any part that is not an integer, makes Integer.valueOf
		          // throw NumberFormatException.
		          String[] s=object.optString("age").split("-");
		          if(s.length>=2){
		        	  range.setMin(Integer.valueOf(s[0]).intValue());
		        	  range.setMax(Integer.valueOf(s[1]).intValue());
		          }else if(s.length>=1){
		        	  range.setMin(Integer.valueOf(s[0]).intValue());
		          }
			      // optDouble yields NaN when rate is missing; a rate of 0.5 is stored as 50.0.
			      range.setValue(object.optDouble("rate")*100.0d);
			      ranges.add(range);
			  }
			  rates.put(1, ranges);
		  }
		
		if(obj.has("baserate")){
			  array=obj.getJSONArray("baserate");
			  List ranges=new ArrayList();
			  for(int i=0;i<array.length();i++){
				  object=array.getJSONObject(i);
			      Range range=new Range();
		          String[] s=object.optString("age").split("-");
		          if(s.length>=2){
		        	  range.setMin(Integer.valueOf(s[0]).intValue());
		        	  range.setMax(Integer.valueOf(s[1]).intValue());
		          }else if(s.length>=1){
		        	  range.setMin(Integer.valueOf(s[0]).intValue());
		          }
			      range.setValue(object.optDouble("rate")*100.0d);
			      ranges.add(range);
			  }
			  rates.put(2, ranges);
			  
		  }	
		
		if(obj.has("firstrate")){
			  array=obj.getJSONArray("firstrate");
			  List ranges=new ArrayList();
			  for(int i=0;i<array.length();i++){
				  object=array.getJSONObject(i);
			      Range range=new Range();
		          String[] s=object.optString("age").split("-");
		          if(s.length>=2){
		        	  range.setMin(Integer.valueOf(s[0]).intValue());
		        	  range.setMax(Integer.valueOf(s[1]).intValue());
		          }else if(s.length>=1){
		        	  range.setMin(Integer.valueOf(s[0]).intValue());
		          }
			      range.setValue(object.optDouble("rate")*100.0d);
			      ranges.add(range);
			  }
			  rates.put(3, ranges);
		  }		
		
		if(obj.has("secondrate")){
			  array=obj.getJSONArray("secondrate");
			  List ranges=new ArrayList();
			  for(int i=0;i<array.length();i++){
				  object=array.getJSONObject(i);
			      Range range=new Range();
		          String[] s=object.optString("age").split("-");
		          if(s.length>=2){
		        	  range.setMin(Integer.valueOf(s[0]).intValue());
		        	  range.setMax(Integer.valueOf(s[1]).intValue());
		          }else if(s.length>=1){
		        	  range.setMin(Integer.valueOf(s[0]).intValue());
		          }
			      range.setValue(object.optDouble("rate")*100.0d);
			      ranges.add(range);
			  }
			  rates.put(4, ranges);
			  return;
		  }		
		 
		
	}
}
