/*
 * Shows a project's basic details and links to its confirmation-list page. initData takes the
 * ProjectBean from the hosting ProjectDetailActivity and copies its fields into twelve text views.
 * The single button opens SimpleWebView on the project's confirmation-list path, appended to a
 * base address chosen by the login flag.
 */
package com.sylarix.sydx.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylarix.sydx.AppConfig;
import com.sylarix.sydx.R;
import com.sylarix.sydx.activity.ProjectDetailActivity;
import com.sylarix.sydx.activity.SimpleWebView;
import com.sylarix.sydx.bean.ProjectBean;

/**
 * @ClassName: ProjectBasicFragment
 * @Description: 项目基本信息
 */
@SuppressLint("InflateParams")
public class ProjectBasicFragment extends BaseFragment implements OnClickListener {
    /**
     * Assigned in onAttach, which runs before onCreateView, so initData can read the project.
     */
    private ProjectDetailActivity detailActivity;
    private View rootView;
    private ProjectBean project;
    private TextView typeText, nameText, idText, statusText, natureText, classroomText;
    private TextView periodText, managerText, courseManagerText, planNumText, factNumText, directorText;
    private Button projectListButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_project_basic, null);
        init();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be ProjectDetailActivity, or this cast throws ClassCastException.
        detailActivity = (ProjectDetailActivity) activity;
    }

    @Override
    protected void initViews() {
        typeText = (TextView) rootView.findViewById(R.id.project_detail_basic_category_name_tv);
        nameText = (TextView) rootView.findViewById(R.id.project_detail_basic_name_tv);
        idText = (TextView) rootView.findViewById(R.id.project_detail_basic_id_tv);
        statusText = (TextView) rootView.findViewById(R.id.project_detail_basic_status_tv);
        natureText = (TextView) rootView.findViewById(R.id.project_detail_basic_nature_tv);
        classroomText = (TextView) rootView.findViewById(R.id.project_detail_basic_classroom_tv);
        periodText = (TextView) rootView.findViewById(R.id.project_detail_basic_time_period_tv);
        managerText = (TextView) rootView.findViewById(R.id.project_detail_basic_manager_tv);
        courseManagerText = (TextView) rootView.findViewById(R.id.project_detail_basic_course_manager_tv);
        planNumText = (TextView) rootView.findViewById(R.id.project_detail_basic_predict_people_num_tv);
        factNumText = (TextView) rootView.findViewById(R.id.project_detail_basic_fact_people_num_tv);
        directorText = (TextView) rootView.findViewById(R.id.project_detail_basic_class_director_tv);
        projectListButton = (Button) rootView.findViewById(R.id.project_list_one_bt);
    }

    @Override
    protected void initData() {
        // isPrepared comes from BaseFragment and is set once the views exist.
        isPrepared = true;
        project = detailActivity.project;
        fillData();
    }

    private void fillData() {
        // A null project leaves every text view as it was inflated from the layout.
        if (project != null) {
            typeText.setText(project.project_type);
            nameText.setText(project.project_name);
            idText.setText(project.project_id);
            statusText.setText(project.running_status);
            natureText.setText(project.project_nature);
            classroomText.setText(project.project_classroom);
            // Joins start and end with a double dash. Java string concatenation turns a null field
            // into the text null, so a missing end shows as start——null.
            periodText.setText(project.project_start + "——" + project.project_end);
            managerText.setText(project.project_manager);
            courseManagerText.setText(project.project_courseManager);
            planNumText.setText(project.project_planNum);
            factNumText.setText(project.project_factNum);
            directorText.setText(project.project_director);
        }

    }

    @Override
    protected void initListener() {
        // The only listener registered is on the confirmation-list button, which onClick handles.
        projectListButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.project_list_one_bt:
                Bundle bundle = new Bundle();
                // When logged in the URL uses serverUrlPrimary, otherwise serverUrlRemote,
                // followed by the project's confirmation-list path. The result goes to
                // SimpleWebView under the key url.
                if (AppConfig.loggedIn) {
                    bundle.putString("url", AppConfig.serverUrlPrimary + project.projectUrl_confirm_list);
                } else {
                    bundle.putString("url", AppConfig.serverUrlRemote + project.projectUrl_confirm_list);
                }
                openActivity(SimpleWebView.class, bundle);
                break;
            default:
                break;
        }

    }

}
