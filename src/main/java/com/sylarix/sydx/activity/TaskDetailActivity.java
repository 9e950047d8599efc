/*
 * Shows the details of one reception item of one of four kinds, chosen by the integer type in the
 * intent extras: 1 dining, 2 accommodation, 3 car and 4 room. onCreate reads type, takes the
 * matching serializable bean from the extras and sets that kind's layout, then runs the shared
 * page setup. initViews and initData switch on the same type to look up that layout's text views
 * and copy the bean's fields into them. If the intent carries no extras, a toast is shown and the
 * screen closes.
 */
package com.sylarix.sydx.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.sdk.utils.T;
import com.sylarix.sydx.R;
import com.sylarix.sydx.bean.ReceptionAccomBean;
import com.sylarix.sydx.bean.ReceptionCarBean;
import com.sylarix.sydx.bean.ReceptionDiningBean;
import com.sylarix.sydx.bean.ReceptionRoomBean;

public class TaskDetailActivity extends BaseActivity {

	// 接待类型
	private int type = 1;
	// 住宿
	private TextView accomNameView;
	private TextView accomSexView;
	private TextView accomTypeView;
	private TextView accomPositionView;
	private TextView accomFloorView;
	private TextView accomNumView;
	private TextView accomPriceView;
	private TextView accomOtherPriceView;
	private TextView accomStatusView;

	/**
	 * Car views; like the other groups, they are looked up only when type is 3 and stay null
	 * otherwise.
	 */
	private TextView carNameView;
	private TextView carMobileView;
	private TextView carPeopleNumView;
	private TextView carWaitPlaceView;
	private TextView carPlaceView;
	private TextView carDriverView;
	private TextView carDriverMobileView;
	private TextView carEndView;
	private TextView carNumView;
	private TextView carStartView;
	private TextView carApprovalStartView;
	private TextView carApprovalEndView;
	private TextView carPeopleNameView;

	/**
	 * Dining views, looked up only when type is 1.
	 */
	private TextView diningNumView;
	private TextView diningTimeView;
	private TextView diningKindView;
	private TextView diningFormView;
	private TextView diningPlaceView;
	private TextView diningNoteView;

	/**
	 * Room views, looked up only when type is 4.
	 */
	private TextView roomNumView;
	private TextView roomUseView;
	private TextView roomStartView;
	private TextView roomEndView;
	private TextView roomPriceView;
	private TextView roomNoteView;
	// 各类接待数据
	private ReceptionDiningBean diningBean;
	/**
	 * Only the bean matching type is read from the extras; the other three stay null.
	 */
	private ReceptionCarBean carBean;
	private ReceptionRoomBean roomBean;
	private ReceptionAccomBean accomBean;

	/**
	 * Looks up only the views of the current type, because the layout set in onCreate depends on
	 * type. The view fields of the other kinds are left null, so initData must follow the same
	 * switch.
	 */
	@Override
	protected void initViews() {
		switch (type) {
		case 1:
			diningNumView = (TextView) findViewById(R.id.dining_num);
			diningTimeView = (TextView) findViewById(R.id.dining_time);
			diningKindView = (TextView) findViewById(R.id.dining_kind);
			diningFormView = (TextView) findViewById(R.id.dining_form);
			diningPlaceView = (TextView) findViewById(R.id.dining_place);
			diningNoteView = (TextView) findViewById(R.id.dining_note);
			break;
		case 2:
			accomNameView = (TextView) findViewById(R.id.accom_name);
			accomSexView = (TextView) findViewById(R.id.accom_sex);
			accomTypeView = (TextView) findViewById(R.id.accom_type);
			accomPositionView = (TextView) findViewById(R.id.accom_position);
			accomFloorView = (TextView) findViewById(R.id.accom_floor);
			// accomNumView is bound to the accom_floor2 view, and initData fills it from
			// accom_num.
			accomNumView = (TextView) findViewById(R.id.accom_floor2);
			accomPriceView = (TextView) findViewById(R.id.accom_price);
			accomOtherPriceView = (TextView) findViewById(R.id.accom_otherprice);
			accomStatusView = (TextView) findViewById(R.id.accom_status);
			break;
		case 3:
			carNameView = (TextView) findViewById(R.id.car_name);
			carMobileView = (TextView) findViewById(R.id.car_mobile);
			carPeopleNumView = (TextView) findViewById(R.id.car_peoplenum);
			carWaitPlaceView = (TextView) findViewById(R.id.car_waitplace);
			carPlaceView = (TextView) findViewById(R.id.car_place);
			carDriverView = (TextView) findViewById(R.id.car_driver);
			carDriverMobileView = (TextView) findViewById(R.id.car_drivermobile);
			carEndView = (TextView) findViewById(R.id.car_end);
			carNumView = (TextView) findViewById(R.id.car_num);
			carStartView = (TextView) findViewById(R.id.car_start);
			carApprovalStartView = (TextView) findViewById(R.id.car_approvalstart);
			carApprovalEndView = (TextView) findViewById(R.id.car_approvalend);
			carPeopleNameView = (TextView) findViewById(R.id.car_peoplename);
			break;
		case 4:
			roomNumView = (TextView) findViewById(R.id.room_num);
			roomUseView = (TextView) findViewById(R.id.room_use);
			roomStartView = (TextView) findViewById(R.id.room_start);
			roomEndView = (TextView) findViewById(R.id.room_end);
			roomPriceView = (TextView) findViewById(R.id.room_price);
			roomNoteView = (TextView) findViewById(R.id.room_note);
			break;
		default:
			break;
		}
	}

	/**
	 * Relies on onCreate having read the bean for the current type. Each branch copies that bean's
	 * fields into the views found by initViews.
	 */
	@Override
	protected void initData() {

		((TextView) findViewById(R.id.action_bar_title))
				.setText(R.string.title_reception_detail);
		switch (type) {
		case 1:
			diningNumView.setText(diningBean.dining_num);
			diningTimeView.setText(diningBean.dining_time);
			diningKindView.setText(diningBean.dining_kind);
			diningFormView.setText(diningBean.dining_form);
			diningPlaceView.setText(diningBean.dining_place);
			diningNoteView.setText(diningBean.dining_note);
			break;
		case 2:
			accomNameView.setText(accomBean.accom_name);
			accomSexView.setText(accomBean.accom_sex);
			accomTypeView.setText(accomBean.accom_type);
			accomFloorView.setText(accomBean.accom_floor);
			accomNumView.setText(accomBean.accom_num);
			accomPriceView.setText(accomBean.accom_price);
			accomOtherPriceView.setText(accomBean.accom_otherprice);
			accomStatusView.setText(accomBean.accom_status);
			accomPositionView.setText(accomBean.accom_position);
			break;
		case 3:
			carNameView.setText(carBean.car_name);
			carMobileView.setText(carBean.car_mobile);
			carPeopleNumView.setText(carBean.car_peoplenum);
			carWaitPlaceView.setText(carBean.car_waitplace);
			carPlaceView.setText(carBean.car_place);
			carDriverView.setText(carBean.car_driver);
			carDriverMobileView.setText(carBean.car_drivermobile);
			carEndView.setText(carBean.car_end);
			carNumView.setText(carBean.car_num);
			carStartView.setText(carBean.car_start);
			carApprovalStartView.setText(carBean.car_approvalstart);
			carApprovalEndView.setText(carBean.car_approvalend);
			carPeopleNameView.setText(carBean.car_peoplename);
			break;
		case 4:
			// The room bean's fields carry a classroom_ prefix.
			roomNumView.setText(roomBean.classroom_num);
			roomUseView.setText(roomBean.classroom_use);
			roomStartView.setText(roomBean.classroom_start);
			roomEndView.setText(roomBean.classroom_end);
			roomPriceView.setText(roomBean.classroom_price);
			roomNoteView.setText(roomBean.classroom_note);
			break;
		default:
			break;
		}
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The type, the bean and the layout must all be set before initPage, because view lookup
		// depends on the chosen layout.
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			// A missing type key reads as 0 and matches no case below.
			type = extras.getInt("type");
			switch (type) {
			case 1:
				diningBean = (ReceptionDiningBean) extras
						.getSerializable("tag_bean_dining");
				setContentView(R.layout.t_dining_detail_page);
				break;
			case 2:
				accomBean = (ReceptionAccomBean) extras
						.getSerializable("tag_bean_accom");
				setContentView(R.layout.t_accom_detail_page);
				break;
			case 3:
				carBean = (ReceptionCarBean) extras
						.getSerializable("tag_bean_car");
				setContentView(R.layout.t_car_detail_page);
				break;
			case 4:
				roomBean = (ReceptionRoomBean) extras
						.getSerializable("tag_bean_room");
				setContentView(R.layout.t_room_detail_page);
				break;
			default:
				break;
			}
			initPage();
		} else {
			// Without extras there is no type or bean, so initPage is skipped and the screen
			// closes after the toast.
			T.showST(TaskDetailActivity.this, "数据有误，请刷新当前查询条件！");
			finish();
		}

	}
}
