package com.sylarix.sydx.activity;

import android.widget.RadioGroup;

import com.sylarix.sydx.R;

/**
 * Maps the public/private radio choice onto the activity's publicFlag.
 */
class ResearchDetailChoiceListener implements RadioGroup.OnCheckedChangeListener {

    final ResearchDetailActivity activity;

    ResearchDetailChoiceListener(final ResearchDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // pri_radio sets "1" and pub_radio sets "0"; any other id leaves publicFlag unchanged.
        if (checkedId == R.id.pri_radio) {
            this.activity.publicFlag = "1";
        } else if (checkedId == R.id.pub_radio) {
            this.activity.publicFlag = "0";
        }
    }
}
