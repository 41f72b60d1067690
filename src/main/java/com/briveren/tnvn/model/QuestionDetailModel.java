/*
 * Holds the detail of one question as Gson maps it from JSON. It uses the same keys as QnAModel,
 * reads questionContent from its own key, and adds answerContent and attachFile. Accessors only
 * read and write the public fields, and unlike QnAModel it does not implement Serializable.
 */
package com.briveren.tnvn.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionDetailModel {

	@Expose
	@SerializedName("answerContent")
	public String answerContent;

	public String getAnswerContent() {
		return answerContent;
	}

	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}

	@Expose
	@SerializedName("answerName")
	public String answerName;
	@Expose
	@SerializedName("answerTime")
	public String answerTime;
	/**
	 * Raw ArrayList with no element type, so Gson fills it with its generic values (maps for JSON
	 * objects, strings, doubles for numbers) and callers must cast each element. It is null when
	 * the key is absent.
	 */
	@Expose
	@SerializedName("attachFile")
	public ArrayList attachFile;
	@Expose
	@SerializedName("createTime")
	public String createTime;
	@Expose
	@SerializedName("id")
	public String id;
	/**
	 * Primitive boolean, so a missing isAnswer key leaves it false rather than null.
	 */
	@Expose
	@SerializedName("isAnswer")
	public boolean isAnswer;
	@Expose
	@SerializedName("questionContent")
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

	public ArrayList getAttachFile() {
		return attachFile;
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

	public void setAttachFile(ArrayList attachFile) {
		this.attachFile = attachFile;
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
