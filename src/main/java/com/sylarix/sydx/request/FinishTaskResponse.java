/*
 * Keeps the FinishTaskRequest a reply answers and passes the reply JSON to ApiResponse, reading no
 * fields of its own.
 */
package com.sylarix.sydx.request;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class FinishTaskResponse extends ApiResponse {
    final FinishTaskRequest request;
    
    public FinishTaskResponse(FinishTaskRequest request, JSONObject json) {
        super(json);
        this.request = request;
    }
}
