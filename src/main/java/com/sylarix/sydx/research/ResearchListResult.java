/*
 * Turns the reply's data array into ResearchBean entries, in array order, and keeps the
 * originating request.
 */
package com.sylarix.sydx.research;

import android.util.Log;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.bean.ResearchBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResearchListResult extends ApiResponse {

	final ResearchListRequest request;

	public final List<ResearchBean> researches = new ArrayList<ResearchBean>();
	
	public ResearchListResult(ResearchListRequest request, JSONObject jo) throws JSONException {
		super(jo);
		this.request = request;
		
		// A missing or non-array data value gives null here and leaves researches empty.
		JSONArray researchList = jo.optJSONArray("data");
		if(researchList != null && researchList.length()>0) {
			for (int i = 0; i < researchList.length(); ++i) {
				// A non-object element throws JSONException, which ResearchListRequest.parseResult
				// turns into null.
				JSONObject researchObj = researchList.getJSONObject(i);
				ResearchBean research = ResearchBean.parseJSON(researchObj);
				Log.i("fxq", "research_ name == "+research.research_name);
				researches.add(research);
			}
		}
	}
}
