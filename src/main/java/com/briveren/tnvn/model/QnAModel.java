/*
 * Holds one question-and-answer entry as Gson reads it from JSON. Each @SerializedName maps a JSON
 * key onto a public field, and the getters and setters only read and write those fields. It
 * implements Serializable, so an entry can be written with Java object serialization.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QnAModel implements Serializable {

	@Expose
	@SerializedName("answerName")
	public String answerName;
	@Expose
	@SerializedName("answerTime")
	public String answerTime;
	@Expose
	@SerializedName("createTime")
	public String createTime;
	@Expose
	@SerializedName("id")
	public String id;
	/**
	 * Primitive boolean, so a missing isAnswer key leaves it false; its accessors are isAnswer and
	 * setAnswer.
	 */
	@Expose
	@SerializedName("isAnswer")
	public boolean isAnswer;
	/**
	 * The JSON key is contentShort, not questionContent, so this field holds whatever arrives
	 * under contentShort. QuestionDetailModel reads the key questionContent into a field of the
	 * same name.
	 */
	@Expose
	@SerializedName("contentShort")
	public String questionContent;
	@Expose
	@SerializedName("recapContent")
	public String recapContent;
	@Expose
	@SerializedName("title")
	public String title;

	public String getAnswerName() {
		return answerName;
	}

	public String getAnswerTime() {
		return answerTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public String getRecapContent() {
		return recapContent;
	}

	public String getTitle() {
		return title;
	}

	public boolean isAnswer() {
		return isAnswer;
	}

	public void setAnswer(boolean answer) {
		isAnswer = answer;
	}

	public void setAnswerName(String answerName) {
		this.answerName = answerName;
	}

	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public void setRecapContent(String recapContent) {
		this.recapContent = recapContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
