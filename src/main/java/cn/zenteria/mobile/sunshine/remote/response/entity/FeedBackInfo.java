/*
 * Holds one feedback message as Strings on Entity: the advice text, how to contact the sender, a
 * group code and the member id. Its getters and setters pass values through.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

public class FeedBackInfo extends Entity {

    private static final long serialVersionUID = -4527902290683355306L;
    /**
     * Every field starts null, so a feedback built without setters has no advice or contact to
     * show.
     */
    private String id = null;
    private String contactWay = null;
    private String advice = null;
    private String groupCode = null;
    private String memberId = null;

    public FeedBackInfo() {

    }

    public String getAdvice() {
        return advice;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts any text, including null; nothing checks it against a member.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}
