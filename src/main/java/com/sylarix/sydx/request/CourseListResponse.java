/*
 * Turns the timetable reply into one flat list of CourseBean objects. Each element of the data
 * array names a classroom and style and holds up to three slot arrays: morning, afternoon and
 * evening. Each course in those arrays is stamped with the request date, the classroom, the style,
 * a slot label and its position in that slot. The list keeps the reply's order: for each data
 * element, all AM courses come first, then PM, then NT.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.CourseBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 【获取课程表返回类】 */
public class CourseListResponse extends ApiResponse {
	
	final CourseListRequest request;
	
	public final List courses = new ArrayList();
	
	public CourseListResponse(CourseListRequest request, JSONObject json) throws JSONException {
		super(json);
		this.request = request;
		
		final JSONArray array = json.optJSONArray("data");
		// A missing or empty data array leaves courses empty. A data element that is not a JSON
		// object makes getJSONObject throw, and CourseListRequest.buildResponse then returns null.
		if (array != null && array.length() > 0) {
			Log.e("devlog", array.toString());
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				
				// optString gives an empty string when a key is absent, so a course can end up
				// with an empty style or classroom.
				String style = jsonObject.optString("course_style");
				String classroom = jsonObject.optString("course_classroom");
				
				JSONArray morningCourses = jsonObject.optJSONArray("course_AM");
				if (morningCourses != null && morningCourses.length() > 0) {
					for (int j = 0; j < morningCourses.length(); j++) {
						CourseBean course = CourseBean.parseJSON(morningCourses.optJSONObject(j));
						course.time = request.courseDate;
						course.classroom = classroom;
						course.style = style;
						course.apn = "AM";
						// apn_index is the one-based position within this slot, stored as a
						// string. The second course_AM entry gets apn "AM" and apn_index "2", and
						// numbering restarts at 1 for PM and again for NT.
						course.apn_index = (j + 1) + "";
						courses.add(course);
					}
				}
				
				JSONArray afternoonCourses = jsonObject.optJSONArray("course_PM");
				if (afternoonCourses != null && afternoonCourses.length() > 0) {
					for (int j = 0; j < afternoonCourses.length(); j++) {
						CourseBean course = CourseBean.parseJSON(afternoonCourses.optJSONObject(j));
						course.time = request.courseDate;
						course.classroom = classroom;
						course.style = style;
						course.apn = "PM";
						course.apn_index = (j + 1) + "";
						Log.i("devlog", "course name == " + course.course_name);
						courses.add(course);
					}
				}
				
				JSONArray eveningCourses = jsonObject.optJSONArray("course_NT");
				if (eveningCourses != null && eveningCourses.length() > 0) {
					for (int j = 0; j < eveningCourses.length(); j++) {
						CourseBean course = CourseBean.parseJSON(eveningCourses.optJSONObject(j));
						course.time = request.courseDate;
						course.classroom = classroom;
						course.style = style;
						course.apn = "NT";
						course.apn_index = (j + 1) + "";
						Log.i("devlog", "course name == " + course.course_name);
						courses.add(course);
					}
				}
			}
			
		}
		Log.i("devlog", "mList.size == " + courses.size());
	}
}
