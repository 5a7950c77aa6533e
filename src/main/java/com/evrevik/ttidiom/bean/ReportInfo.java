/*
 * Reports counts for each star level from one to four, question and section counts, first-correct
 * and pass rates as strings, a remark, and shared user and share details.
 */
package com.evrevik.ttidiom.bean;

public class ReportInfo {

    public int star4_count;
    public int star3_count;
    public int challenge_question_count;
    public String first_correct_rate;
    public String pass_rate;
    public int learn_section_count;
    public int star2_count;
    public int star1_count;
    public String remark;
    public CardInfo.ShareInfo share_info;
    public CardInfo.UserInfo user_info;
}
