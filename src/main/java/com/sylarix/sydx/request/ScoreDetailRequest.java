/*
 * Requests one page of score details for a project course id from "Teacher/getScoreDetail.do" and
 * parses the reply into a TeacherScoreDetailResponse. buildResponse returns null when that
 * constructor throws JSONException.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDetailRequest extends ApiRequest {
    /**
     * Package-private rather than private, so other classes in this package can read it.
     */
    String projectCourseId;
    private int page;
    private int pageSize;
    
    public ScoreDetailRequest(String projectCourseId, int page, int pageSize) {
        super("Teacher/getScoreDetail.do");
        this.projectCourseId = projectCourseId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("projectCourse_id", projectCourseId);
        // The course id goes under "projectCourse_id", and paging is sent as decimal strings; for
        // example, page 1 with pageSize 10 becomes "1" and "10".
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        return params;
    }

    @Override
    protected int getRequestType() {
        return 2;
    }

    public TeacherScoreDetailResponse buildResponse(JSONObject json) {
        TeacherScoreDetailResponse response = null;
        try {
            response = new TeacherScoreDetailResponse(this, json);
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
