/*
 * Shows one course passed in the launching intent as a serialized CourseBean under
 * tag_bean_course. Its fields fill the text views, with start and end joined by --. A link opens
 * TeacherDetailActivity with the course's teacher id, and it is hidden when that id is empty.
 */
package com.sylarix.sydx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylarix.sydx.R;
import com.sylarix.sydx.bean.CourseBean;

/**
 * 课程详情界面
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView projectName;
	private TextView courseName;
	private TextView classroom;
	private TextView teacherName;
	private TextView teacherLink;
	private TextView pickupTeacher;
	private TextView courseTime;
	private TextView teacherInfo;
	private TextView courseInfo;
	private TextView courseRemark;
	private CourseBean course;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_detail);
		initPage();
	}

	@Override
	protected void initViews() {
		projectName = (TextView) findViewById(R.id.project_name);
		courseName = (TextView) findViewById(R.id.course_name);
		classroom = (TextView) findViewById(R.id.course_room);
		teacherName = (TextView) findViewById(R.id.teacher_name);
		teacherLink = (TextView) findViewById(R.id.teacher_link);
		pickupTeacher = (TextView) findViewById(R.id.pickup_teacher);
		courseTime = (TextView) findViewById(R.id.course_time);
		teacherInfo = (TextView) findViewById(R.id.teacher_info);
		courseInfo = (TextView) findViewById(R.id.course_info);
		courseRemark = (TextView) findViewById(R.id.course_remark);

	}

	@Override
	protected void initData() {
		TextView tv = (TextView) findViewById(R.id.head_title);
		tv.setText(R.string.title_course_detail);

		// The intent must carry extras, since getExtras is dereferenced directly. A null bean
		// leaves every field blank and the link visible.
		course = (CourseBean) getIntent().getExtras().getSerializable("tag_bean_course");
		if (course != null) {
			projectName.setText(course.project_name);
			courseName.setText(course.course_name);
			classroom.setText(course.classroom);
			teacherName.setText(course.course_teacher);
			pickupTeacher.setText(course.teacher_pickup);
			String start = course.course_start;
			String end = course.course_end;
			// Example: start 08:00 and end 09:40 are shown as 08:00--09:40.
			courseTime.setText(start + "--" + end);
			teacherInfo.setText(course.teacher_info);
			courseInfo.setText(course.course_info);
			courseRemark.setText(course.course_remark);
			// A null or empty teacher_id hides the link, so no teacher screen is opened without an
			// id.
			if (TextUtils.isEmpty(course.teacher_id)) {
				teacherLink.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void bindListeners() {
		teacherLink.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.teacher_link:
				Bundle extras = new Bundle();
				// The teacher id is passed under the key t_id.
				extras.putString("t_id", course.teacher_id);
				openActivity(TeacherDetailActivity.class, extras);
				break;

			default:
				break;
		}
	}

}
