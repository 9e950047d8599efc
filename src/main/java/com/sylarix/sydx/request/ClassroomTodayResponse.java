/*
 * Parses each element of the reply's "data" array into a ReceptionRoomBean, in order, and stores
 * the ClassroomTodayRequest the reply belongs to. With no "data" array the rooms list stays empty.
 * A non-object element throws JSONException back to ClassroomTodayRequest.buildResponse.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.ReceptionRoomBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassroomTodayResponse extends ApiResponse {
    final ClassroomTodayRequest request;
    public final List<ReceptionRoomBean> rooms = new ArrayList<ReceptionRoomBean>();
    
    public ClassroomTodayResponse(ClassroomTodayRequest request, JSONObject json) throws JSONException {
        super(json);
        this.request = request;
        JSONArray array = json.optJSONArray("data");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                ReceptionRoomBean room = ReceptionRoomBean.parseJSON(array.getJSONObject(i));
                Log.i("debug", "ReceptionRoomBean name == " + room.classroom_num);
                rooms.add(room);
            }
        }
    }
}
