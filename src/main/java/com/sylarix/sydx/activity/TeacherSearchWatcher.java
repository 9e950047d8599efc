/*
 * Search box watcher for the teacher list. Every text change resets to page 1 and reloads with the
 * keyword plus the type, level and status filters the activity holds at that moment, along with
 * its page size.
 */
package com.sylarix.sydx.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 讲师列表搜索框：每次输入都回到第一页按当前筛选条件重新查询
 */
class TeacherSearchWatcher implements TextWatcher {
    final TeacherListActivity activity;

    TeacherSearchWatcher(TeacherListActivity teacherListActivity) {
        activity = teacherListActivity;
    }

    public void afterTextChanged(Editable editable) {
        activity.pageIndex = 1;
        activity.loadTeachers(activity.searchEdit.getText().toString(), activity.typeFilter, activity.levelFilter, activity.statusFilter, activity.pageIndex, activity.pageSize);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
