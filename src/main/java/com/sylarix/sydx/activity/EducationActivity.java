/*
 * Learning entry screen whose two rows open the training project list and the teacher list.
 * initViews finds the rows, initData sets the title and bindListeners wires the clicks. The
 * activity itself is the listener and routes each click by view id.
 */
package com.sylarix.sydx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.sydx.R;

/**
 * 学习界面：进入培训项目和讲师列表
 */
public class EducationActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout projectLayout;
    private LinearLayout teacherLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        initPage();
    }

    @Override
    protected void initViews() {
        projectLayout = (LinearLayout) findViewById(R.id.project_layout);
        teacherLayout = (LinearLayout) findViewById(R.id.teacher_layout);
    }

    @Override
    protected void initData() {
        TextView titleView = (TextView) findViewById(R.id.head_title);
        titleView.setText(R.string.education);
    }

    @Override
    protected void bindListeners() {
        projectLayout.setOnClickListener(this);
        teacherLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row opens its list screen with a null bundle, so no extras are passed; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.project_layout:
                openActivity(ProjectListActivity.class, null);
                break;
            case R.id.teacher_layout:
                openActivity(TeacherListActivity.class, null);
                break;
            default:
                break;
        }
    }
}
