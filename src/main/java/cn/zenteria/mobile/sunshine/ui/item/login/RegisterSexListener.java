/*
 * Tracks the sex choice on the registration form, storing a code string in NewRegisterActivity.sex
 * that RegisterSecondStepTask later posts as "sex".
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.widget.RadioGroup;

import cn.zenteria.mobile.sunshine.R;

final class RegisterSexListener implements android.widget.RadioGroup.OnCheckedChangeListener {

	RegisterSexListener(NewRegisterActivity newregisteractivity)
	{
	    activity = newregisteractivity;
		
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // "1" for male, "0" otherwise
        if(checkedId == R.id.register_sex_rb_man)
        {
            activity.sex = "1";
        } else
        {
            // Any other checked id, including -1 when the group is cleared, gives "0".
            activity.sex = "0";
        }
    }

	final NewRegisterActivity activity;
}
