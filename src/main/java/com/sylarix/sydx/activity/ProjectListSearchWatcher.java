/*
 * Reloads the project list from page 1 after every change to the search text. It sends the search
 * text with the current status, the start and end date texts, the type and the page size.
 */
package com.sylarix.sydx.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ProjectListSearchWatcher implements TextWatcher {
    final ProjectListActivity activity;

    ProjectListSearchWatcher(ProjectListActivity projectListActivity) {
        activity = projectListActivity;
    }

    public void afterTextChanged(Editable editable) {
        // Resetting to 1 first means the request starts over at the first page instead of
        // continuing from the last one loaded.
        activity.page = 1;
        activity.loadProjects(activity.searchBox.getText().toString(), activity.status, activity.startDateView.getText().toString(), activity.endDateView.getText().toString(), activity.type, activity.page, activity.pageSize);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
