/*
 * Turns the reply's "data" array into ProjectTaskBean objects in order and overwrites each bean's
 * user_id with the id the TaskListRequest was made for. A missing or non-array "data" leaves tasks
 * empty. A non-object element throws JSONException back to TaskListRequest.buildResponse.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.ProjectTaskBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListResponse extends ApiResponse {
    final TaskListRequest request;
    public final List<ProjectTaskBean> tasks = new ArrayList<ProjectTaskBean>();
    
    public TaskListResponse(TaskListRequest request, JSONObject json) throws JSONException {
        super(json);
        this.request = request;
        JSONArray array = json.optJSONArray("data");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                ProjectTaskBean task = ProjectTaskBean.parseJSON(array.getJSONObject(i));
                task.user_id = request.userId;
                Log.i("debug", "task name == " + task.task_name);
                tasks.add(task);
            }
        }
    }
}
