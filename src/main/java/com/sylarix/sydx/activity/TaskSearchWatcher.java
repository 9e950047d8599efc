/*
 * Search box watcher for the task list. Every text change, clearing the box included, reloads the
 * tasks for the keyword and for the user id held in AppConfig; no paging is involved.
 */
package com.sylarix.sydx.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylarix.sydx.AppConfig;

/**
 * 任务列表搜索框：每次输入都按关键字重新查询当前用户的任务
 */
class TaskSearchWatcher implements TextWatcher {
    final TaskListActivity activity;

    TaskSearchWatcher(TaskListActivity taskListActivity) {
        activity = taskListActivity;
    }

    public void afterTextChanged(Editable editable) {
        activity.loadTasks(activity.searchInput.getText().toString(), AppConfig.currentUserId);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
