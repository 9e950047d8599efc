/*
 * Drives the task screen, which has two panes switched by a pair of tab buttons. One pane is a
 * paged confirmation list filtered by search text, category and a start/end date. The other is a
 * per-service task view (dining, accommodation, car or classroom) for today. Each change to a
 * confirmation filter resets the page to 1 and sends a ReceptionListRequest through HttpHelper,
 * while a service change sends the matching today request instead; every callback is given this
 * fragment. Two check boxes open drop-down menus through the shared popWindow and dim the window,
 * and two others open date pickers.
 */
package com.sylarix.sydx.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshBase;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.app.sdk.widget.PullToRefreshBase.OnRefreshListener2;
import com.app.sdk.widget.PullToRefreshListView;
import com.app.sdk.widget.view.PopWindow;
import com.sylarix.sydx.AppConfig;
import com.sylarix.sydx.R;
import com.sylarix.sydx.adapter.ConfirmListAdapter;
import com.sylarix.sydx.adapter.ReceptionAccomAdapter;
import com.sylarix.sydx.adapter.ReceptionCarAdapter;
import com.sylarix.sydx.adapter.ReceptionDiningAdapter;
import com.sylarix.sydx.adapter.ReceptionRoomAdapter;
import com.sylarix.sydx.activity.SimpleWebView;
import com.sylarix.sydx.activity.TaskDetailActivity;
import com.sylarix.sydx.request.AccomTodayRequest;
import com.sylarix.sydx.request.CarTodayRequest;
import com.sylarix.sydx.request.ClassroomTodayRequest;
import com.sylarix.sydx.request.DiningTodayRequest;
import com.sylarix.sydx.request.ReceptionListRequest;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.util.DateUtils;
import com.sylarix.sydx.bean.ConfirmListBean;
import com.sylarix.sydx.widget.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: MainTabTaskFragment
 * @Description: 任务管理页面
 */
@SuppressLint("InflateParams")
public class MainTabTaskFragment extends BaseFragment implements OnClickListener, OnItemClickListener,
        android.widget.CompoundButton.OnCheckedChangeListener, OnDismissListener, OnRefreshListener2 {

    /**
     * Single popup shared by the category and service menus; each show call rebuilds it around a
     * newly inflated popView.
     */
    private PopWindow popWindow;
    private View popView;
    ClearEditText searchEditText;
    //为了加载后面的页面
    private LinearLayout listLayout, detailLayout;

    PullToRefreshListView refreshListView;
    private View rootView;
    private Button listTabButton, detailTabButton;
    /**
     * 界面切换标识。
     */
    private boolean showingList;


    /**
     * Raw-typed list holding the ConfirmListBean rows created in initData. It backs
     * confirmListAdapter, and onItemClick indexes it directly, so its order must match the rows on
     * screen.
     */
    List confirmList;
    ConfirmListAdapter confirmListAdapter;
    private TextView dateText;
    private TextView firstTabText, secondTabText, thirdTabText;

    private CheckBox typeCheckBox;
    ListView dropdownListView;
    private CheckBox filterCheckBox;//下拉菜单
    CheckBox startDateCheckBox;
    CheckBox endDateCheckBox;

    List carList;
    List roomList;
    List accomList;
    List diningList;
    ReceptionDiningAdapter diningTaskAdapter;
    ReceptionAccomAdapter accomTaskAdapter;
    ReceptionCarAdapter carTaskAdapter;
    ReceptionRoomAdapter roomTaskAdapter;

    /**
     * Category sent with every confirmation query. onClick sets it to 1, 2 or 3 from the category
     * menu, and it stays 3 until the user picks another.
     */
    int currentType = 3;//确认列表的查询，全部是1、驻会是2、学员是3
    /**
     * One-based page of the confirmation list. Filter changes and pull-down reset it to 1, pull-up
     * adds one, and each request hands it on to ConfirmListCallback.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * Service shown in the task pane: 1 dining, 2 accommodation, 3 car, 4 classroom, as
     * loadTabData maps them. onItemClick uses the same values to choose the list and the bundle
     * key.
     */
    private int currentTabType = 1;

    /**
     * Set to 0 by the start-date box and to 1 by the end-date box just before its picker opens.
     * setDateAndReload reads 0 as start and any other value as end.
     */
    int dateTarget = 0;//结束日期还是开始日期

    /**
     * Seeds each DatePickerDialog with its initial year, month and day, and supplies the time
     * written into a date box. setDateAndReload resets it to now after each use.
     */
    Calendar calendar = Calendar.getInstance();

    boolean pending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the XML root are not applied,
        // which is why the class suppresses InflateParams.
        this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_menu_mian_tab, null);
        // init() must run before the loads below, because they read the search box and the date
        // boxes bound during it. The confirmation list therefore starts on page 1 with type 3 and
        // whatever text those boxes hold from the layout.
        init();

        //用来加载数据
        loadConfirmList(searchEditText.getText().toString(), currentType, startDateCheckBox.getText().toString(), endDateCheckBox.getText().toString(), pageNumber, pageSize);
        // The task pane starts on service 1 (dining) for the current day, in the dotted format
        // from DateUtils.formatDateDots.
        loadTabData(currentTabType, DateUtils.formatDateDots(new Date()));

        return rootView;
    }

    @Override
    protected void initViews() {
        this.listTabButton = (Button) rootView.findViewById(R.id.zsh_switch_base_info_btn);
        this.detailTabButton = (Button) rootView.findViewById(R.id.zsh_switch_breed_detail_btn);
        this.listLayout = (LinearLayout) rootView.findViewById(R.id.mentee_detail_left_layout);
        this.detailLayout = (LinearLayout) rootView.findViewById(R.id.mentee_detail_right_layout);

        searchEditText = (ClearEditText) rootView.findViewById(R.id.project_list_search_et);
        this.refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.project_list_result_list_view);
        dropdownListView = (ListView) rootView.findViewById(R.id.zsh_bottom_classify_listview);
        firstTabText = (TextView) rootView.findViewById(R.id.first_tab_text_view);
        secondTabText = (TextView) rootView.findViewById(R.id.second_tab_text_view);
        thirdTabText = (TextView) rootView.findViewById(R.id.third_tab_text_view);
        this.dateText = (TextView) rootView.findViewById(R.id.zsh_project_list_time);

        this.typeCheckBox = (CheckBox) rootView.findViewById(R.id.zsh_project_list_category_ck);
        this.filterCheckBox = (CheckBox) rootView.findViewById(R.id.zsh_project_list_filter_ck);
        this.startDateCheckBox = (CheckBox) rootView.findViewById(R.id.zsh_project_list_startime_ck);
        this.endDateCheckBox = (CheckBox) rootView.findViewById(R.id.zsh_project_list_endtime_ck);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListener() {
        // Both list views share onItemClick, which tells them apart only through showingList and
        // not through the parent argument.
        this.refreshListView.setOnItemClickListener(this);
        this.refreshListView.setOnRefreshListener(this);
        this.dropdownListView.setOnItemClickListener(this);


        this.listTabButton.setOnClickListener(this);
        this.detailTabButton.setOnClickListener(this);
        // All four check boxes route to onCheckedChanged, which switches on the view id.
        // Unchecking one in code calls it again with isChecked false.
        this.typeCheckBox.setOnCheckedChangeListener(this);
        this.filterCheckBox.setOnCheckedChangeListener(this);

        //设置开始日期和结束日期
        this.startDateCheckBox.setOnCheckedChangeListener(this);
        this.endDateCheckBox.setOnCheckedChangeListener(this);

        // Touch and text-change handling for the search box lives in SearchTouchListener and
        // SearchTextWatcher, and both get this fragment.
        searchEditText.setOnTouchListener(new SearchTouchListener(this));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void initData() {
        //为了切换到不同的页面的，加载界面
        showingList = true;
        // Starts with listLayout visible to match showingList = true; the tab-button cases in
        // onClick keep the flag and the two layouts in step.
        listLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);

        // Header date in the yyyy年MM月dd日 pattern, taken once when the views are set up.
        dateText.setText(DateUtils.formatDate(new Date(), "yyyy年MM月dd日"));

        //初始化确认列表
        confirmList = new ArrayList<ConfirmListBean>();
        confirmListAdapter = new ConfirmListAdapter(confirmList, getActivity());

        //为了刷新数据
        this.refreshListView.getRefreshableView().setDivider(new ColorDrawable(
                Color.TRANSPARENT));
        this.refreshListView.getRefreshableView().setDividerHeight(5);
        // Mode.BOTH turns on both gestures: pull-down reaches onPullDownToRefresh and pull-up
        // reaches onPullUpToRefresh, which handle paging.
        refreshListView.setMode(Mode.BOTH);
        refreshListView.setAdapter(confirmListAdapter);

        //为了界面的显示
        carList = new ArrayList();
        // Each of the four task lists backs one adapter below, and onItemClick reads from them by
        // currentTabType.
        roomList = new ArrayList();
        accomList = new ArrayList();
        diningList = new ArrayList();

        diningTaskAdapter = new ReceptionDiningAdapter(diningList, getActivity());
        accomTaskAdapter = new ReceptionAccomAdapter(accomList, getActivity());
        carTaskAdapter = new ReceptionCarAdapter(carList, getActivity());
        roomTaskAdapter = new ReceptionRoomAdapter(roomList, getActivity());

        // The fragment is handed to PopWindow and implements OnDismissListener; its onDismiss
        // undoes the dimming and unchecks the menu boxes.
        popWindow = new PopWindow(this.getActivity(), this);


    }

    /**
     * Writes the calendar's date as yyyy-MM-dd into the start box (type 0) or the end box (any
     * other value), unchecks that box, and reloads page 1 with the new range. The uncheck fires
     * onCheckedChanged again, but with isChecked false that call only rewrites dateTarget, so no
     * second picker opens.
     */
    void setDateAndReload(int type) {
        if (type == 0) {
            startDateCheckBox.setText(DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"));
            startDateCheckBox.setChecked(false);
        } else {
            endDateCheckBox.setText(DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"));
            endDateCheckBox.setChecked(false);
        }
        // Reset only after the text is written, so the next picker opens on today rather than on
        // the last date picked.
        calendar.setTime(new Date());
        // A changed date range restarts paging, so the new filter never runs against an old page
        // offset.
        pageNumber = 1;
        loadConfirmList(searchEditText.getText().toString(),
                currentType,
                startDateCheckBox.getText().toString(),
                endDateCheckBox.getText().toString(), pageNumber, pageSize);
    }

    /**
     * One listener built with this fragment serves both date pickers. Which box a date is meant
     * for is recorded in dateTarget before the picker opens.
     */
    private DateSetListener dateSetListener = new DateSetListener(this);

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A check opens that box's menu or date picker. An uncheck on either menu box closes the
        // popup if it is still showing, and an uncheck on a date box opens nothing.
        switch (buttonView.getId()) {
            case R.id.zsh_project_list_category_ck:
                if (isChecked) {
                    showCategoryPopup(buttonView);
                } else {
                    if (popWindow != null && popWindow.isshow()) {
                        popWindow.dismiss();
                    }
                }

                break;

            case R.id.zsh_project_list_filter_ck:
                if (isChecked) {
                    showTypePopup(buttonView);
                } else {
                    if (popWindow != null && popWindow.isshow()) {
                        popWindow.dismiss();
                    }
                }

                break;

            case R.id.zsh_project_list_startime_ck:
                // Set before the isChecked test, so it is also rewritten when setDateAndReload
                // unchecks this box; the value stays the same.
                dateTarget = 0;
                if (isChecked)
                    new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case R.id.zsh_project_list_endtime_ck:
                dateTarget = 1;
                if (isChecked)
                    new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            default:
                break;
        }


    }


    /**
     * Labels the filter box and the three summary texts with the string resources for the chosen
     * service.
     */
    private void setTabTexts(int filterLabelId, int firstTabLabelId, int secondTabLabelId, int thirdTabLabelId) {
        filterCheckBox.setText(filterLabelId);
        firstTabText.setText(firstTabLabelId);
        secondTabText.setText(secondTabLabelId);
        thirdTabText.setText(thirdTabLabelId);
    }

    /**
     * For type 1 to 4, relabels the tabs and sends that service's today request for date, with a
     * callback holding this fragment; any other type does nothing. For example, type 3 sets the
     * car labels and sends a CarTodayRequest.
     */
    private void loadTabData(int type, String date) {
        if (type == 1) {
            setTabTexts(R.string.meal, R.string.meal_today_task, R.string.meal_shift_task, R.string.meal_total_task);

            DiningTodayRequest request = new DiningTodayRequest(date);//任务中的餐饮服务
            request.setCallback(new DiningTaskListCallback(this));
            HttpHelper.sendRequest(request);

        } else if (type == 2) {
            setTabTexts(R.string.accomadation, R.string.accomadation_today_task, R.string.accomadation_shift_task, R.string.accomadation_total_task);
            AccomTodayRequest request = new AccomTodayRequest(date);//任务中的住宿服务
            request.setCallback(new AccomTaskListCallback(this));
            HttpHelper.sendRequest(request);
        } else if (type == 3) {
            setTabTexts(R.string.car, R.string.car_today_task, R.string.car_shift_task, R.string.car_total_task);
            CarTodayRequest request = new CarTodayRequest(date);//任务中的用车服务
            request.setCallback(new CarTaskListCallback(this));
            HttpHelper.sendRequest(request);
        } else if (type == 4) {
            setTabTexts(R.string.classroom, R.string.classroom_today_task, R.string.classroom_shift_task, R.string.classroom_total_task);
            ClassroomTodayRequest request = new ClassroomTodayRequest(date);//任务中的教室服务
            request.setCallback(new ClassroomTaskListCallback(this));
            HttpHelper.sendRequest(request);
        }
    }



    /**
     * Service menu. Of the layout's five slots the fourth is hidden, which leaves meal,
     * accommodation, car and classroom. onClick maps their ids to currentTabType 1, 2, 3 and 4, so
     * the classroom entry in the fifth slot gives 4.
     */
    @SuppressLint("InflateParams")
    private void showTypePopup(CompoundButton view) {
        popView = LayoutInflater.from(this.getActivity()).inflate(
                R.layout.popup_winodow_bottom_statistics_layout, null, false);
        popWindow.buildPopWindowWithMode(popView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView firstTextView = (TextView) popView.findViewById(R.id.tv_statistics_first_item);
        TextView secondTextView = (TextView) popView.findViewById(R.id.tv_statistics_second_item);
        TextView thirdTextView = (TextView) popView.findViewById(R.id.tv_statistics_third_item);
        TextView fourthTextView = (TextView) popView.findViewById(R.id.tv_statistics_fourth_item);
        TextView fifthTextView = (TextView) popView.findViewById(R.id.tv_statistics_fifth_item);

        fourthTextView.setVisibility(View.GONE);

        firstTextView.setText(R.string.meal);
        secondTextView.setText(R.string.accomadation);
        thirdTextView.setText(R.string.car);
        fifthTextView.setText(R.string.classroom);

        firstTextView.setOnClickListener(this);
        secondTextView.setOnClickListener(this);
        thirdTextView.setOnClickListener(this);
        fifthTextView.setOnClickListener(this);
        popWindow.showDropDown(view);
        //为了背景暗化
        WindowManager.LayoutParams params = MainTabTaskFragment.this.getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        MainTabTaskFragment.this.getActivity().getWindow().setAttributes(params);

    }

    /**
     * Builds one ReceptionListRequest from the given filters and page. It passes number, together
     * with this fragment, to ConfirmListCallback.
     */
    final void loadConfirmList(String name, int type, String startdate, String enddate, int number, int size) {
        ReceptionListRequest request = null;
        request = new ReceptionListRequest(name, type, startdate, enddate, number, size);
        request.setCallback(new ConfirmListCallback(this, number));
        HttpHelper.sendRequest(request);

    }

    /**
     * Category menu. Of seven slots only the first (all), second (reception) and seventh (student)
     * stay visible and get click handling; onClick maps them to currentType 1, 2 and 3.
     */
    @SuppressLint("InflateParams")
    private void showCategoryPopup(CompoundButton view) {
        popView = LayoutInflater.from(this.getActivity()).inflate(
                R.layout.popup_window_confirmation_list_layout, null, false);
        popWindow.buildPopWindowWithMode(popView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView firstTextView = (TextView) popView.findViewById(R.id.tv_first_item);
        TextView secondTextView = (TextView) popView.findViewById(R.id.tv_second_item);
        TextView thirdTextView = (TextView) popView.findViewById(R.id.tv_third_item);
        TextView fourthTextView = (TextView) popView.findViewById(R.id.tv_fourth_item);
        TextView fifthTextView = (TextView) popView.findViewById(R.id.tv_fifth_item);
        TextView sixthTextView = (TextView) popView.findViewById(R.id.tv_sixth_item);
        TextView seventhTextView = (TextView) popView.findViewById(R.id.tv_seventh_item);

        firstTextView.setText(R.string.all);
        secondTextView.setText(R.string.reception);
        thirdTextView.setVisibility(View.GONE);
        fourthTextView.setVisibility(View.GONE);
        fifthTextView.setVisibility(View.GONE);
        sixthTextView.setVisibility(View.GONE);
        seventhTextView.setText(R.string.student);


        firstTextView.setOnClickListener(this);
        secondTextView.setOnClickListener(this);
        seventhTextView.setOnClickListener(this);
        popWindow.showDropDown(view);
        //为了背景暗化
        WindowManager.LayoutParams params = MainTabTaskFragment.this.getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        MainTabTaskFragment.this.getActivity().getWindow().setAttributes(params);
    }

    /**
     * Handles menu items and the two pane tabs. After any click it closes a showing popup and
     * unchecks both menu boxes, so neither stays checked after a choice.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_first_item:
                // Each category pick restarts at page 1, so the new category is not combined with
                // an old page number.
                pageNumber = 1;
                currentType = 1;
                typeCheckBox.setText(R.string.all);
                loadConfirmList(searchEditText.getText().toString(), currentType, startDateCheckBox.getText().toString(), endDateCheckBox.getText().toString(), pageNumber, pageSize);
                break;
            case R.id.tv_second_item:
                pageNumber = 1;
                currentType = 2;
                typeCheckBox.setText(R.string.reception);
                loadConfirmList(searchEditText.getText().toString(), currentType, startDateCheckBox.getText().toString(), endDateCheckBox.getText().toString(), pageNumber, pageSize);
                break;
            case R.id.tv_seventh_item:
                pageNumber = 1;
                currentType = 3;
                typeCheckBox.setText(R.string.student);
                loadConfirmList(searchEditText.getText().toString(), currentType, startDateCheckBox.getText().toString(), endDateCheckBox.getText().toString(), pageNumber, pageSize);
                break;
            // Swaps the on/off drawables and text colours of the two tab buttons and shows the
            // list pane. The showingList guard turns a tap on the pane already shown into a no-op;
            // the detail tab below works the same way in reverse.
            case R.id.zsh_switch_base_info_btn:
                if (!showingList) {
                    listTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zsh_tab_on_left));
                    listTabButton.setTextColor(getResources().getColor(R.color.blue_title_bar_bkg));
                    detailTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zsh_tab_off_right));
                    detailTabButton.setTextColor(getResources().getColor(R.color.white));
                    listLayout.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.GONE);
                    showingList = true;
                }
                break;
            case R.id.zsh_switch_breed_detail_btn:
                if (showingList) {
                    detailTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zsh_tab_on_right1));
                    detailTabButton.setTextColor(getResources().getColor(R.color.blue_title_bar_bkg));
                    listTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zsh_tab_off_left1));
                    listTabButton.setTextColor(getResources().getColor(R.color.white));
                    detailLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                    showingList = false;
                }
                break;

            // Service picks change currentTabType and reload today's tasks, and they leave the
            // confirmation list untouched.
            case R.id.tv_statistics_first_item:
                currentTabType = 1;
                loadTabData(currentTabType, DateUtils.formatDateDots(new Date()));
                break;

            case R.id.tv_statistics_second_item:
                currentTabType = 2;
                loadTabData(currentTabType, DateUtils.formatDateDots(new Date()));
                break;

            case R.id.tv_statistics_third_item:
                currentTabType = 3;
                loadTabData(currentTabType, DateUtils.formatDateDots(new Date()));
                break;
            case R.id.tv_statistics_fifth_item:
                currentTabType = 4;
                loadTabData(currentTabType, DateUtils.formatDateDots(new Date()));
                break;
            default:
                break;
        }

        if (popWindow != null && popWindow.isshow()) {
            popWindow.dismiss();
        }
        // Unchecking here re-enters onCheckedChanged with isChecked false, and that call finds the
        // popup already dismissed.
        if (typeCheckBox.isChecked()) {
            typeCheckBox.setChecked(false);
        }
        if (filterCheckBox.isChecked()) {
            filterCheckBox.setChecked(false);
        }


    }


    /**
     * Runs when the popup closes. It restores full window opacity and unchecks the menu boxes, so
     * a later tap can check a box again and reopen its menu.
     */
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = MainTabTaskFragment.this.getActivity().getWindow().getAttributes();
        params.alpha = 1f;
        MainTabTaskFragment.this.getActivity().getWindow().setAttributes(params);
        if (typeCheckBox.isChecked()) {
            typeCheckBox.setChecked(false);
        }
        if (filterCheckBox.isChecked()) {
            filterCheckBox.setChecked(false);
        }
    }

    /**
     * Opens a detail screen for the tapped row. The branch is chosen by showingList, not by which
     * list view sent the click.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // Puts the service type and the task bean from the list that matches currentTabType under
        // that list's own key, using position without adjustment. A currentTabType outside 1 to 4
        // puts only the type.
        if (showingList) {
            bundle.putInt("type", currentTabType);
            switch (currentTabType) {
                case 1:
                    bundle.putSerializable("tag_bean_dining", (Serializable) diningList.get(position));
                    break;
                case 2:
                    bundle.putSerializable("tag_bean_accom", (Serializable) accomList.get(position));
                    break;
                case 3:
                    bundle.putSerializable("tag_bean_car", (Serializable) carList.get(position));
                    break;
                case 4:
                    bundle.putSerializable("tag_bean_room", (Serializable) roomList.get(position));
                    break;
            }
            openActivity(TaskDetailActivity.class, bundle);
        } else {
            // For example, with one header view a tap at position 3 reads confirmList index 2.
            position -= refreshListView.getRefreshableView().getHeaderViewsCount();// 扣除列表头部视图占用的位置
            // The base URL depends on the login flag: serverUrlPrimary when logged in,
            // serverUrlRemote otherwise. The row's list_url is appended to it.
            if (AppConfig.loggedIn) {
                bundle.putSerializable("url", AppConfig.serverUrlPrimary + ((ConfirmListBean) confirmList.get(position)).list_url);
            } else {
                bundle.putSerializable("url", AppConfig.serverUrlRemote + ((ConfirmListBean) confirmList.get(position)).list_url);
            }

            openActivity(SimpleWebView.class, bundle);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // Closes a menu that is still showing when the fragment pauses.
        if (popWindow != null && popWindow.isshow()) {
            popWindow.dismiss();
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts at page 1 with the current search text, category and dates.
        pageNumber = 1;
        loadConfirmList(searchEditText.getText().toString(), currentType, startDateCheckBox.getText().toString(), endDateCheckBox.getText().toString(), pageNumber, pageSize);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up asks for the next page with the same filters; from page 1 it requests page 2
        // with pageSize 10.
        pageNumber++;
        loadConfirmList(searchEditText.getText().toString(), currentType, startDateCheckBox.getText().toString(), endDateCheckBox.getText().toString(), pageNumber, pageSize);
    }


}
