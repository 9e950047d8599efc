/*
 * Serializable record of one user's profile, filled from a server JSON object by parseJSON;
 * TAG_BEAN_USER is a string key defined alongside it.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class UserBean implements Serializable {

    public static final String TAG_BEAN_USER = "tag_bean_user";
    /**
     * Fixed serialization id, so stored or passed instances still load after fields change as long
     * as this value stays the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    public String user_id;

    /**
     * 头像
     */
    public String user_pic;

    /**
     * 姓名
     */
    public String user_name;

    /**
     * 性别
     */
    public String user_sex;


    /**
     * 手机号
     */
    public String user_tel;

    /**
     * 身份证号
     */
    public String user_idCard;

    /**
     * 电话号
     */
    public String user_phone;

    /**
     * 用户类型
     */
    public String user_type;

    /**
     * 个人简介
     */
    public String user_note;

    /**
     * 邮件
     */
    public String user_email;

    /**
     * 职务
     */
    public String user_duty;

    /**
     * 账号
     */
    public String account;

    /**
     * 密码
     */
    public String password;

    public int id;

    /**
     * Reads the eleven user_* keys with optString, so a missing key gives an empty string rather
     * than null; account, password and id are not read here and keep their defaults of null, null
     * and 0.
     */
    public static UserBean parseJSON(JSONObject json) {
        UserBean bean = new UserBean();
        bean.user_id = json.optString("user_id");
        bean.user_pic = json.optString("user_pic");
        bean.user_name = json.optString("user_name");
        bean.user_sex = json.optString("user_sex");
        bean.user_tel = json.optString("user_tel");
        bean.user_idCard = json.optString("user_idCard");
        bean.user_phone = json.optString("user_phone");
        bean.user_type = json.optString("user_type");
        bean.user_note = json.optString("user_note");
        bean.user_email = json.optString("user_email");
        bean.user_duty = json.optString("user_duty");
        return bean;
    }
}
