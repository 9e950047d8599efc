/*
 * Searches tasks by keyword for one user at "Project/getTaskList.do" and parses the reply into a
 * TaskListResponse. buildResponse returns null when parsing throws JSONException.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskListRequest extends ApiRequest {
    private String keyword;
    /**
     * Package-private because TaskListResponse reads it to stamp each parsed task with this user
     * id.
     */
    String userId;
    
    public TaskListRequest(String keyword, String userId) {
        super("Project/getTaskList.do");
        this.keyword = keyword;
        this.userId = userId;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The keyword is sent under the key "str".
        params.put("str", keyword);
        params.put("user_id", userId);
        return params;
    }

    @Override
    protected int getRequestType() {
        return 2;
    }

    public TaskListResponse buildResponse(JSONObject json) {
        TaskListResponse response = null;
        try {
            response = new TaskListResponse(this, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    @Override
    public ApiResponse parseResponse(JSONObject json) {
        return buildResponse(json);
    }
}
