/*
 * Keeps the activity's typeCode in step with the research radio group: the accept button sets "1",
 * the refuse button sets "2", and any other checked id leaves it unchanged.
 */
package com.sylarix.sydx.activity;

import android.widget.RadioGroup;

import com.sylarix.sydx.R;

class ResearchDetailRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ResearchDetailActivity activity;

    ResearchDetailRadioListener(ResearchDetailActivity researchDetailActivity) {
        activity = researchDetailActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.research_accept_radio) {
            activity.typeCode = "1";
        } else if (checkedId == R.id.research_refuse_radio) {
            activity.typeCode = "2";
        }
    }
}
