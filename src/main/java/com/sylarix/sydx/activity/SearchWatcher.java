/*
 * Search box watcher for the research list. Each text change reloads from page 1 using the keyword
 * and the status filter the activity holds at that moment.
 */
package com.sylarix.sydx.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 科研列表搜索框：每次输入都回到第一页按当前状态重新查询
 */
class SearchWatcher implements TextWatcher {
    final ResearchListActivity activity;

    SearchWatcher(ResearchListActivity researchListActivity) {
        activity = researchListActivity;
    }

    public void afterTextChanged(Editable editable) {
        // The page is reset first, so a reload never starts from a page reached under an earlier
        // keyword.
        activity.pageIndex = 1;
        activity.loadList(activity.searchInput.getText().toString(), activity.statusFilter, activity.pageIndex, activity.pageSize);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
