/*
 * Decodes a teacher profile from JSON in two parts that work on one bean. The one-argument
 * parseJSON creates the bean and fills the basic profile. The two-argument overload writes
 * teacher_note, teacher_workExp, teacher_studyExp, teacher_source, teacher_judge and teacher_dec
 * into a bean the caller passes in. Until that second call runs, those six fields stay null, and
 * neither overload sets id. Because the two overloads write separate fields, they can be applied
 * to the same bean in either order.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class TeacherBean implements Serializable {
	public static final String TAG_BEAN_TEACHER = "tag_bean_teacher";
	private static final long serialVersionUID = 1L;

	/**
	 * A null json throws NullPointerException, and missing keys become empty strings.
	 */
	public static TeacherBean parseJSON(JSONObject json) {
		TeacherBean bean = new TeacherBean();
		bean.teacher_id = json.optString("teacher_id");
		bean.teacher_pic = json.optString("teacher_pic");
		bean.teacher_name = json.optString("teacher_name");
		bean.teacher_sex = json.optString("teacher_sex");
		bean.teacher_tel = json.optString("teacher_tel");
		bean.teacher_national = json.optString("teacher_national");
		// The birth date comes from the key teacher_bith, so the key and the field name differ.
		bean.teacher_birth = json.optString("teacher_bith");
		bean.teacher_cerType = json.optString("teacher_cerType");
		bean.teacher_cerNum = json.optString("teacher_cerNum");
		bean.teacher_title = json.optString("teacher_title");
		bean.teacher_prof = json.optString("teacher_prof");
		bean.teacher_area = json.optString("teacher_area");
		bean.teacher_type = json.optString("teacher_type");
		bean.teacher_fax = json.optString("teacher_fax");
		bean.teacher_oficTel = json.optString("teacher_oficTel");
		bean.teacher_mail = json.optString("teacher_mail");
		bean.teacher_zipCode = json.optString("teacher_zipCode");
		bean.teacher_workUnit = json.optString("teacher_workUnit");
		bean.teacher_workPlace = json.optString("teacher_workPlace");
		bean.teacher_class = json.optString("teacher_class");
		bean.teacher_pay = json.optString("teacher_pay");

		return bean;
	}

	/**
	 * Changes the given bean in place and returns nothing. A null bean throws
	 * NullPointerException, and fields this method does not write keep their current values.
	 */
	public static void parseJSON(JSONObject json, TeacherBean bean) {
		bean.teacher_note = json.optString("teacher_note");
		bean.teacher_workExp = json.optString("teacher_workExp");
		bean.teacher_studyExp = json.optString("teacher_studyExp");
		bean.teacher_source = json.optString("teacher_source");
		bean.teacher_judge = json.optString("teacher_judge");
		bean.teacher_dec = json.optString("teacher_dec");
	}

	public int id;
	public String teacher_id;// ID
	public String teacher_pic;
	public String teacher_name;// 名字
	public String teacher_sex;// 性别
	public String teacher_tel;// 手机号
	public String teacher_national;// 国籍
	public String teacher_birth;// 生日
	public String teacher_cerType;// 证件类型
	public String teacher_cerNum;// 证件号码
	public String teacher_title;// 职务
	public String teacher_prof;// 专业
	public String teacher_area;// 地区
	public String teacher_type;// 类型
	public String teacher_fax;// 传真
	public String teacher_oficTel;// 办公电话
	public String teacher_mail;// 电子邮箱
	public String teacher_zipCode;// 邮政编码
	public String teacher_workUnit;// 工作单位
	public String teacher_workPlace;// 工作地点
	public String teacher_class;
	public String teacher_note;// 备注
	public String teacher_pay;// 支付标准
	public String teacher_workExp;// 工作经验
	public String teacher_studyExp;// 学习经验
	public String teacher_source;// 最终来源
	public String teacher_judge;// 评定结果
	public String teacher_dec;// 评语
}
