/*
 * Reads the reply's "data" array into ProjectBean objects, one per element in order, and keeps the
 * ProjectListRequest that asked for them. A missing or non-array "data" leaves projects empty. A
 * non-object element throws JSONException to ProjectListRequest.buildResponse.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.ProjectBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectListResponse extends ApiResponse {
    final ProjectListRequest request;
    public final List<ProjectBean> projects = new ArrayList<ProjectBean>();
    
    public ProjectListResponse(ProjectListRequest request, JSONObject json) throws JSONException {
        super(json);
        this.request = request;
        JSONArray array = json.optJSONArray("data");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                ProjectBean project = ProjectBean.parseJSON(array.getJSONObject(i));
                Log.i("debug", "project name == " + project.project_name);
                projects.add(project);
            }
        }
    }
}
