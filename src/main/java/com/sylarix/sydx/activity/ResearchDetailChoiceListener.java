package com.sylarix.sydx.activity;

import android.widget.RadioGroup;

import com.sylarix.sydx.R;

/**
 * Maps the public/private radio choice onto the activity's visibleFlag.
 */
class ResearchDetailChoiceListener implements RadioGroup.OnCheckedChangeListener {

    final ResearchDetailActivity activity;

    ResearchDetailChoiceListener(final ResearchDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // pub_radio sets "1" (the record's comments are shown) and pri_radio sets "0"; any other id
        // leaves the flag unchanged.
        if (checkedId == R.id.pri_radio) {
            this.activity.visibleFlag = "0";
        } else if (checkedId == R.id.pub_radio) {
            this.activity.visibleFlag = "1";
        }
    }
}
