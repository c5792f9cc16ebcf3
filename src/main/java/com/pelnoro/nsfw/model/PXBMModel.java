/*
 * Holds one course in a training sign-up list. It carries descriptive course text, head counts,
 * review text and three state flags. Every value is passed through unchanged by its getter and
 * setter, so no field is validated or derived from another.
 */
package com.pelnoro.nsfw.model;

/**
 * 培训报名列表Model
 * 
 */
public class PXBMModel {

	private String course_name;// 课程名称
	private String teaching_time;// 授课时间
	private String time_of_duration;// 授课时长
	private String teaching_locations;// 授课地点
	private String enterprise_name;// 企业名称
	private String student_number;// 学生人数
	private String contact_phone;// 联系电话
	private String teacher_name;// 老师名字
	private String course_description;// 课程描述
	/**
	 * The maximum and the current sign-up counts are strings. Comparing them, for example to
	 * detect a full course, needs parsing first, and parsing fails on empty or non-numeric text.
	 */
	private String max_number;// 最大报名人数
	private String yy_number;// 已报名人数
	/**
	 * Review text and star rating are both kept as strings, with no range check on the star value.
	 */
	private String evaluation_str;
	private String evaluation_star;
	/**
	 * All three flags default to false until a setter runs. The accessors are named isAppoint,
	 * isSignIn and isReviews, dropping the field prefix in the setters.
	 */
	private boolean isAppoint;
	private boolean isSignIn;
	private boolean isReviews;

	public String getEnterprise_name() {
		return enterprise_name;
	}

	public void setEnterprise_name(String enterprise_name) {
		this.enterprise_name = enterprise_name;
	}

	public String getStudent_number() {
		return student_number;
	}

	public void setStudent_number(String student_number) {
		this.student_number = student_number;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	/** 课程id */
	private Integer id;

	public String getEvaluation_str() {
		return evaluation_str;
	}

	public void setEvaluation_str(String evaluation_str) {
		this.evaluation_str = evaluation_str;
	}

	public String getEvaluation_star() {
		return evaluation_star;
	}

	public void setEvaluation_star(String evaluation_star) {
		this.evaluation_star = evaluation_star;
	}

	public boolean isReviews() {
		return isReviews;
	}

	public void setReviews(boolean isReviews) {
		this.isReviews = isReviews;
	}

	/**
	 * Returns the boxed course id, which is null until setId is called. Unboxing it to int before
	 * that throws NullPointerException.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCourse_name() {
		return course_name;
	}

	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public String getTeaching_time() {
		return teaching_time;
	}

	public void setTeaching_time(String teaching_time) {
		this.teaching_time = teaching_time;
	}

	public String getTime_of_duration() {
		return time_of_duration;
	}

	public void setTime_of_duration(String time_of_duration) {
		this.time_of_duration = time_of_duration;
	}

	public String getTeaching_locations() {
		return teaching_locations;
	}

	public void setTeaching_locations(String teaching_locations) {
		this.teaching_locations = teaching_locations;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getCourse_description() {
		return course_description;
	}

	public void setCourse_description(String course_description) {
		this.course_description = course_description;
	}

	public String getMax_number() {
		return max_number;
	}

	public void setMax_number(String max_number) {
		this.max_number = max_number;
	}

	public String getYy_number() {
		return yy_number;
	}

	public void setYy_number(String yy_number) {
		this.yy_number = yy_number;
	}

	public boolean isAppoint() {
		return isAppoint;
	}

	public void setAppoint(boolean isAppoint) {
		this.isAppoint = isAppoint;
	}

	public boolean isSignIn() {
		return isSignIn;
	}

	public void setSignIn(boolean isSignIn) {
		this.isSignIn = isSignIn;
	}
}
