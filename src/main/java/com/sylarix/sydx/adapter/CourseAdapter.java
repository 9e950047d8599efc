/*
 * Shows a course arrangement grid in which each list element is itself a list of CourseBean
 * entries for one classroom. The first entry's style selects one of three row layouts. Entries are
 * placed into slots by their apn value (AM, PM, NT) and, for styles 2 and 3, also by apn_index,
 * and each bean is kept as its slot's tag. The adapter is the click listener for every slot and
 * for the classroom label. onClick reads the tag back and opens either the classroom's project
 * list for the stored date or the course detail screen.
 */
package com.sylarix.sydx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylarix.sydx.R;
import com.sylarix.sydx.activity.CourseDetailActivity;
import com.sylarix.sydx.activity.ProjectCroomListActivity;
import com.sylarix.sydx.bean.CourseBean;

import java.util.List;

@SuppressLint("InflateParams")
public class CourseAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Each element is a List of CourseBean for one classroom; getView reads index 0, so every
	 * inner list must hold at least one bean.
	 */
	private List items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Passed as mStrDate when a classroom label is clicked.
	 */
	private String date;

	public CourseAdapter(List items, Context context, String date) {
		super();
		this.items = items;
		this.context = context;
		this.date = date;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Known styles inflate a fresh view on every call instead of reusing convertView, since
		// the adapter reports a single view type and a recycled view may come from a different one
		// of the three layouts.
		List list = (List) items.get(position);
		// an unknown style leaves the recycled view as it is
		View view = convertView;
		TextView tvClassroom = null;
		// The first bean supplies the classroom name and the layout style for the whole row.
		CourseBean classroombean = (CourseBean) list.get(0);
		String classroom = classroombean.classroom;
		String style = classroombean.style;

		Log.e("CourseAdapter", style+"---");
		if ("1".equals(style)) {

			// Style 1 has one slot per period (AM, PM, NT), and apn_index is ignored.
			view = inflater.inflate(R.layout.lv_course_arrange_item_01, null);

			tvClassroom = (TextView) view.findViewById(R.id.tv_classroom);

			TextView tvCourseOne = (TextView) view.findViewById(R.id.tv_course1);
			TextView tvCourseTwo = (TextView) view.findViewById(R.id.tv_course2);
			TextView tvCourseThree = (TextView) view.findViewById(R.id.tv_course3);

			// A later bean with the same apn replaces an earlier one; null beans and unknown apn
			// values are skipped.
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					CourseBean bean = (CourseBean) list.get(i);
					if (bean != null) {
						if ("AM".equals(bean.apn)) {
							tvCourseOne.setText(bean.course_name);
							tvCourseOne.setTag(bean);
						} else if ("PM".equals(bean.apn)) {
							tvCourseTwo.setText(bean.course_name);
							tvCourseTwo.setTag(bean);
						} else if ("NT".equals(bean.apn)) {
							tvCourseThree.setText(bean.course_name);
							tvCourseThree.setTag(bean);
						}
					}
				}
			}

			// Slots are clickable even when empty; onClick then finds a null tag and does nothing.
			tvCourseOne.setOnClickListener(this);
			tvCourseTwo.setOnClickListener(this);
			tvCourseThree.setOnClickListener(this);

		} else if ("2".equals(style)) {
			// Style 2 has two AM and two PM slots chosen by apn_index 1 or 2, plus one NT slot;
			// for example, apn PM with apn_index 2 lands in tv_course5.
			view = inflater.inflate(R.layout.lv_course_arrange_item_02, null);

			tvClassroom = (TextView) view.findViewById(R.id.tv_classroom);

			TextView tvCourseOneAm = (TextView) view.findViewById(R.id.tv_course1);
			TextView tvCourseTwoAm = (TextView) view.findViewById(R.id.tv_course4);

			TextView tvCourseOnePm = (TextView) view.findViewById(R.id.tv_course2);
			TextView tvCourseTwoPm = (TextView) view.findViewById(R.id.tv_course5);

			TextView tvCourseNT = (TextView) view.findViewById(R.id.tv_course3);

			for (int i = 0; i < list.size(); i++) {
				CourseBean bean = (CourseBean) list.get(i);
				if ("AM".equals(bean.apn)) {
					// Any apn_index other than 1 or 2 leaves the bean unplaced in this style.
					if ("1".equals(bean.apn_index)) {
						tvCourseOneAm.setText(bean.course_name);
						tvCourseOneAm.setTag(bean);
					} else if ("2".equals(bean.apn_index)) {
						tvCourseTwoAm.setText(bean.course_name);
						tvCourseTwoAm.setTag(bean);
					}
				} else if ("PM".equals(bean.apn)) {
					if ("1".equals(bean.apn_index)) {
						tvCourseOnePm.setText(bean.course_name);
						tvCourseOnePm.setTag(bean);
					} else if ("2".equals(bean.apn_index)) {
						tvCourseTwoPm.setText(bean.course_name);
						tvCourseTwoPm.setTag(bean);
					}
				} else if ("NT".equals(bean.apn)) {
					// NT takes no index, so with several NT beans the last one is shown.
					tvCourseNT.setText(bean.course_name);
					tvCourseNT.setTag(bean);
				}
			}

			tvCourseOneAm.setOnClickListener(this);
			tvCourseTwoAm.setOnClickListener(this);

			tvCourseOnePm.setOnClickListener(this);
			tvCourseTwoPm.setOnClickListener(this);

			tvCourseNT.setOnClickListener(this);

		} else if ("3".equals(style)) {
			// Style 3 adds a third AM and PM slot for apn_index 3, held in tv_course6 and
			// tv_course7.
			view = inflater.inflate(R.layout.lv_course_arrange_item_03, null);

			tvClassroom = (TextView) view.findViewById(R.id.tv_classroom);

			TextView tvCourseOneAm = (TextView) view.findViewById(R.id.tv_course1);
			TextView tvCourseTwoAm = (TextView) view.findViewById(R.id.tv_course4);
			TextView tvCourseThreeAm = (TextView) view.findViewById(R.id.tv_course6);

			TextView tvCourseOnePm = (TextView) view.findViewById(R.id.tv_course2);
			TextView tvCourseTwoPm = (TextView) view.findViewById(R.id.tv_course5);
			TextView tvCourseThreePm = (TextView) view.findViewById(R.id.tv_course7);

			TextView tvCourseNT = (TextView) view.findViewById(R.id.tv_course3);

			for (int i = 0; i < list.size(); i++) {
				CourseBean bean = (CourseBean) list.get(i);
				if ("AM".equals(bean.apn)) {
					if ("1".equals(bean.apn_index)) {
						tvCourseOneAm.setText(bean.course_name);
						tvCourseOneAm.setTag(bean);
					} else if ("2".equals(bean.apn_index)) {
						tvCourseTwoAm.setText(bean.course_name);
						tvCourseTwoAm.setTag(bean);
					} else if ("3".equals(bean.apn_index)) {
						tvCourseThreeAm.setText(bean.course_name);
						tvCourseThreeAm.setTag(bean);
					}
				} else if ("PM".equals(bean.apn)) {
					if ("1".equals(bean.apn_index)) {
						tvCourseOnePm.setText(bean.course_name);
						tvCourseOnePm.setTag(bean);
					} else if ("2".equals(bean.apn_index)) {
						tvCourseTwoPm.setText(bean.course_name);
						tvCourseTwoPm.setTag(bean);
					} else if ("3".equals(bean.apn_index)) {
						tvCourseThreePm.setText(bean.course_name);
						tvCourseThreePm.setTag(bean);
					}
				} else if ("NT".equals(bean.apn)) {
					tvCourseNT.setText(bean.course_name);
					tvCourseNT.setTag(bean);
				}
			}

			tvCourseOneAm.setOnClickListener(this);
			tvCourseTwoAm.setOnClickListener(this);
			tvCourseThreeAm.setOnClickListener(this);

			tvCourseOnePm.setOnClickListener(this);
			tvCourseTwoPm.setOnClickListener(this);
			tvCourseThreePm.setOnClickListener(this);

			tvCourseNT.setOnClickListener(this);
		}

		// tvClassroom stays null only for an unrecognised style, so the label is set just when one
		// of the layouts was inflated here; the classroom string also serves as the tag that
		// onClick reads.
		if (tvClassroom != null) {
			tvClassroom.setText(classroom);
			tvClassroom.setTag(classroom);
			tvClassroom.setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View view) {

		// Dispatch by view id: the classroom label opens the classroom list, and every other view
		// is treated as a course slot.
		switch (view.getId()) {
		case R.id.tv_classroom:
			
			Intent intent = new Intent(context, ProjectCroomListActivity.class);
			Bundle bundle= new Bundle();
			bundle.putString("mStrDate", date);
			// The tag is the classroom string set in getView.
			bundle.putString("classroom", (String) view.getTag());
			intent.putExtras(bundle);
			context.startActivity(intent);
			
			break;
		default:
			// The tag is the CourseBean placed in getView, or null for a slot that received no
			// course.
			CourseBean bean = (CourseBean) view.getTag();
			Log.i("", "view.id ==  "+view.getId()+"  tag  is ="+bean);
			
			if (bean != null) {
				Intent courseIntent = new Intent(context, CourseDetailActivity.class);
				Bundle b= new Bundle();
				// putSerializable carries the whole bean, so the detail screen receives a
				// serialized copy of it.
				b.putSerializable("tag_bean_course", bean);
				courseIntent.putExtras(b);
				context.startActivity(courseIntent);
				
			}
			
			break;
		}

	}
}
