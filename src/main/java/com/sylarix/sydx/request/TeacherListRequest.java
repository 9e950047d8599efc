/*
 * Builds a filtered, paged teacher search for "Teacher/getTeacherList.do" and parses the reply
 * into a TeacherListResponse. The constructor only stores the filters; getParams turns them into
 * parameters when called. buildResponse returns null if the reply's entries fail to parse.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherListRequest extends ApiRequest {
    private String keyword;
    private String teacherArea;
    private String teacherType;
    private String teacherSex;
    private int page;
    private int pageSize;
    
    public TeacherListRequest(String keyword, String teacherArea, String teacherType,
            String teacherSex, int page, int pageSize) {
        super("Teacher/getTeacherList.do");
        this.keyword = keyword;
        this.teacherArea = teacherArea;
        this.teacherType = teacherType;
        this.teacherSex = teacherSex;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The keyword is sent as "str"; the other filters keep names that match their fields.
        params.put("str", keyword);
        params.put("teacher_area", teacherArea);
        params.put("teacher_type", teacherType);
        params.put("teacher_sex", teacherSex);
        // The ints are converted to decimal strings: page 2 and pageSize 15 go out as "2" and
        // "15".
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        return params;
    }

    @Override
    protected int getRequestType() {
        return 2;
    }

    /**
     * Prints the stack trace and returns null when TeacherListResponse throws JSONException.
     */
    public TeacherListResponse buildResponse(JSONObject json) {
        TeacherListResponse response = null;
        try {
            response = new TeacherListResponse(this, json);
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
