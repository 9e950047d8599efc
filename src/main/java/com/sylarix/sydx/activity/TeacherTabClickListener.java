/*
 * Click listener bound to one tab index of TeacherDetailActivity. A click moves the view pager to
 * that page and calls the matching show method: index 0 is basic, 1 is dec, 2 is course and 3 is
 * score.
 */
package com.sylarix.sydx.activity;

import android.view.View;

public class TeacherTabClickListener implements View.OnClickListener {

    final TeacherDetailActivity activity;
    private int tabIndex = 0;

    public TeacherTabClickListener(final TeacherDetailActivity activity,
            final int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(final View v) {

        // The pager may not exist yet, and the show method still runs. An index outside 0 to 3
        // only moves the pager.
        if (this.activity.viewPager != null) {
            this.activity.viewPager.setCurrentItem(this.tabIndex);
        }

        switch (this.tabIndex) {
            case 0:
                this.activity.showBasicTab();
                break;
            case 1:
                this.activity.showDecTab();
                break;
            case 2:
                this.activity.showCourseTab();
                break;
            case 3:
                this.activity.showScoreTab();
                break;
        }

    }

}
