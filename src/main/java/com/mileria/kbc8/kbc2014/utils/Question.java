package com.mileria.kbc8.kbc2014.utils;

/**
 * One question of the bank. The getters are read by MainActivity as: getOptionOne the question
 * text, getQuestion, getOptionTwo, getOptionFour and getAnswer options A to D, and getQuestionId
 * the right option as "1" to "4".
 */
public class Question {
	private final String optionOne;
	private final String question;
	private final String optionTwo;
	private final String optionFour;
	private final String answer;
	private final String questionId;

	public Question(String optionOne, String question, String optionTwo, String optionFour, String answer,
			String questionId) {
		this.optionOne = optionOne;
		this.question = question;
		this.optionTwo = optionTwo;
		this.optionFour = optionFour;
		this.answer = answer;
		this.questionId = questionId;
	}

	public String getOptionOne() {
		return optionOne;
	}

	public String getQuestion() {
		return question;
	}

	public String getOptionTwo() {
		return optionTwo;
	}

	public String getOptionFour() {
		return optionFour;
	}

	public String getAnswer() {
		return answer;
	}

	public String getQuestionId() {
		return questionId;
	}
}
