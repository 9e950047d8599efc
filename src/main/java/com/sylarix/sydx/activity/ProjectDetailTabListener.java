/*
 * Click handler for one tab of the project detail screen. It moves the pager to its fixed index
 * and then lets the activity highlight the matching tab.
 */
package com.sylarix.sydx.activity;

import android.view.View;
import android.view.View.OnClickListener;

public class ProjectDetailTabListener implements OnClickListener {
    final ProjectDetailActivity activity;
    private int tabIndex = 0;

    public ProjectDetailTabListener(ProjectDetailActivity projectDetailActivity, int index) {
        activity = projectDetailActivity;
        tabIndex = index;
    }

    public void onClick(View view) {
        activity.viewPager.setCurrentItem(tabIndex);
        // Indices 0, 1 and 2 pick the basic, mentee and course tabs; any other index only moves
        // the pager.
        switch (tabIndex) {
            case 0:
                activity.selectBasicTab();
                return;
            case 1:
                activity.selectMenteeTab();
                return;
            case 2:
                activity.selectCourseTab();
                return;
            default:
                return;
        }
    }
}
