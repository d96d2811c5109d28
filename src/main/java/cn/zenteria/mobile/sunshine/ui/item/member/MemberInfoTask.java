/*
 * Loads the locally stored member on a background thread, then copies its fields into the views
 * and fields of a MyEraActivity on the UI thread. doInBackground only asks the activity's
 * memberService for the local member. onPostExecute hides the activity's loading indicator first,
 * then fills each view only when the matching field is present. A null result changes nothing
 * apart from the hidden loader. Besides setting text, it writes birthday, idType and gender back
 * onto the activity.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.os.AsyncTask;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;
import cn.zenteria.mobile.sunshine.utils.CacheUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Raw AsyncTask: the background result travels as Object and is cast to MemberInfo in
 * onPostExecute.
 */
final class MemberInfoTask extends AsyncTask {
    /**
     * Activity whose service, views and fields this task reads and writes; kept for the task's
     * lifetime.
     */
    final MyEraActivity activity;

    private MemberInfoTask(MyEraActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs off the UI thread; whatever getLocalMember returns, including null, is handed to
     * onPostExecute.
     */
    protected final Object doInBackground(Object ... objects) {
        return this.activity.memberService.getLocalMember();
    }

    /**
     * Runs on the UI thread after doInBackground. hideLoading is called before any check, so the
     * loader goes away even when no member was found.
     */
    protected final void onPostExecute(Object object) {
        SimpleDateFormat simpleDateFormat;
        MemberInfo memberInfo = (MemberInfo)object;
        super.onPostExecute(memberInfo);
        this.activity.hideLoading();
        if (memberInfo != null || "".equals(memberInfo)) {
            if (memberInfo.getNickName() != null) {
                this.activity.nameView.setText(memberInfo.getNickName());
            }
            // The card number is appended without a check, so a null card number shows as the text
            // null after the label.
            this.activity.phoneLabelView.setText("\u4f1a\u5458\u53f7\uff1a" + memberInfo.getCardNo());
            // The birthday must be non-empty and parse as yyyy-MM-dd. A string that fails to parse
            // ends in the catch below, leaving birthdayView and activity.birthday unchanged.
            if (memberInfo.getBirthday() != null && !"".equals(memberInfo.getBirthday())) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date birthday = simpleDateFormat.parse(memberInfo.getBirthday());
                    // Date.getMonth() is zero-based, so "1990-03-15" gives month = 3 and day = 15.
                    int month = birthday.getMonth() + 1;
                    int day = birthday.getDate();
                    String zodiac = CacheUtils.getChineseZodiac(birthday);
                    String constellation = CacheUtils.getConstellation(month, day);
                    // The view shows the raw birthday string, then the two derived labels, each
                    // separated by five spaces; activity.birthday keeps only the raw string.
                    this.activity.birthdayView.setText(memberInfo.getBirthday() + "     " + zodiac + "     " + constellation);
                    this.activity.birthday = memberInfo.getBirthday();
                }
                catch (ParseException parseException) {
                    // empty catch block
                }
            }
            if (memberInfo.getValiddate() != null) {
                this.activity.levelView.setText("\u6709\u6548\u671f\uff1a" + memberInfo.getValiddate());
            }
            // Empty strings are skipped here as for most fields, so whatever the view already
            // showed stays visible.
            if (memberInfo.getWcljf() != null && !"".equals(memberInfo.getWcljf())) {
                this.activity.idNumberInput.setText(memberInfo.getWcljf());
            }
            if (memberInfo.getSex() != null) {
                // Only the exact string FEMALE selects the female label and background; any other
                // non-null value, including an empty string, takes the male branch.
                if ("FEMALE".equals(memberInfo.getSex())) {
                    this.activity.birthdayLabelView.setText("\u5973");
                    this.activity.sexIcon.setBackgroundResource(R.drawable.woman_bg);
                } else {
                    this.activity.birthdayLabelView.setText("\u7537");
                    this.activity.sexIcon.setBackgroundResource(R.drawable.man_bg);
                }
            }
            if (memberInfo.getUpgradePoints() != null && !"".equals(memberInfo.getUpgradePoints())) {
                this.activity.sexView.setText(memberInfo.getUpgradePoints());
            }
            if (memberInfo.getUpgradeNeedPoints() != null && !"".equals(memberInfo.getUpgradeNeedPoints())) {
                this.activity.remarkView.setText(memberInfo.getUpgradeNeedPoints());
            }
            if (memberInfo.getErpstatusText() != null && !"".equals(memberInfo.getErpstatusText())) {
                this.activity.cardNoView.setText("\u72b6\u6001\uff1a" + memberInfo.getErpstatusText());
            }
            if (memberInfo.getTotalScore() != null && !"".equals(memberInfo.getTotalScore())) {
                this.activity.pointsView.setText(memberInfo.getTotalScore());
            }
            // Presence is judged by getCardTypeCode, while the text displayed comes from
            // getCardTypeName.
            if (memberInfo.getCardTypeCode() != null) {
                this.activity.statusView.setText(memberInfo.getCardTypeName());
            }
            // Any non-null idType is stored on the activity. Only the four codes below set a
            // label; any other code leaves idTypeView as it was.
            if (memberInfo.getIdType() != null) {
                this.activity.idType = memberInfo.getIdType();
                if (this.activity.idType.equals("00")) {
                    this.activity.idTypeView.setText("\u8eab\u4efd\u8bc1");
                } else if (this.activity.idType.equals("01")) {
                    this.activity.idTypeView.setText("\u62a4\u7167");
                } else if (this.activity.idType.equals("02")) {
                    this.activity.idTypeView.setText("\u519b\u4eba\u8bc1");
                } else if (this.activity.idType.equals("99")) {
                    this.activity.idTypeView.setText("\u5176\u5b83");
                }
            }
            if (memberInfo.getSex() != null) {
                this.activity.gender = memberInfo.getSex();
            }
            if (memberInfo.getAddress() != null) {
                this.activity.addressInput.setText(memberInfo.getAddress());
            }
            if (memberInfo.getMobile() != null && !"".equals(memberInfo.getMobile())) {
                // 手机号中间部分用星号遮盖
                String mobile = memberInfo.getMobile();
                // A number of at least 11 characters keeps characters 0-2 and 8-10, so
                // "12345678901" shows as "123*******901"; a shorter one is shown as it is.
                if (mobile.length() >= 11) {
                    String prefix = mobile.substring(0, 3);
                    String suffix = mobile.substring(8, 11);
                    mobile = prefix + "*******" + suffix;
                }
                this.activity.phoneInput.setText(mobile);
            }
            if (memberInfo.getEmail() != null) {
                this.activity.emailInput.setText(memberInfo.getEmail());
            }
            // Unlike the sex check above, this branch also runs when sex is null, so a member with
            // no sex gets the male avatar and the male sexIcon background.
            if (memberInfo.getSex() != null && !"".equals(memberInfo.getSex()) && "FEMALE".equals(memberInfo.getSex())) {
                this.activity.avatarImage.setBackgroundResource(R.drawable.woman);
                this.activity.sexIcon.setBackgroundResource(R.drawable.woman_bg);
            } else {
                this.activity.avatarImage.setBackgroundResource(R.drawable.man);
                this.activity.sexIcon.setBackgroundResource(R.drawable.man_bg);
            }
        }
    }

    /**
     * Package-level constructor; the byte argument is ignored and only the activity is kept.
     */
    MemberInfoTask(MyEraActivity myEraActivity, byte by) {
        this(myEraActivity);
    }
}
