/*
 * Builds a filtered, paged project search for "Project/getProjects.do" and parses the reply into a
 * ProjectListResponse. The filter values are stored at construction and are turned into request
 * parameters only when getParams runs. buildResponse returns null if the reply's entries fail to
 * parse.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectListRequest extends ApiRequest {
    private String keyword;
    private String projectType;
    private String projectStart;
    private String projectEnd;
    private String projectStatus;
    private int page;
    private int pageSize;
    
    public ProjectListRequest(String keyword, String projectType, String projectStart, String projectEnd,
            String projectStatus, int page, int pageSize) {
        super("Project/getProjects.do");
        this.keyword = keyword;
        this.projectType = projectType;
        this.projectStart = projectStart;
        this.projectEnd = projectEnd;
        this.projectStatus = projectStatus;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The search keyword goes out under the key "str", not under a name matching the field.
        params.put("str", keyword);
        params.put("project_type", projectType);
        params.put("project_start", projectStart);
        params.put("project_end", projectEnd);
        params.put("project_status", projectStatus);
        // The ints are sent as decimal strings: page 3 with pageSize 20 becomes "3" and "20".
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        return params;
    }

    @Override
    protected int getRequestType() {
        return 2;
    }

    /**
     * Prints the stack trace and returns null when ProjectListResponse throws JSONException.
     */
    public ProjectListResponse buildResponse(JSONObject json) {
        ProjectListResponse response = null;
        try {
            response = new ProjectListResponse(this, json);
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
