/*
 * Sends a task id as "task_id" to "Project/finishTask.do" and wraps the reply in a
 * FinishTaskResponse.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class FinishTaskRequest extends ApiRequest {
    private String taskId;
    
    public FinishTaskRequest(String taskId) {
        super("Project/finishTask.do");
        this.taskId = taskId;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("task_id", taskId);
        return params;
    }

    @Override
    protected int getRequestType() {
        return 2;
    }

    /**
     * Needs no try/catch, because the FinishTaskResponse constructor declares no JSONException;
     * unlike the list requests, this never returns null.
     */
    public FinishTaskResponse buildResponse(JSONObject json) {
        return new FinishTaskResponse(this, json);
    }
    
    @Override
    public ApiResponse parseResponse(JSONObject json) {
        return buildResponse(json);
    }
}
