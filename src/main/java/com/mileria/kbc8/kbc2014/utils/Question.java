package com.mileria.kbc8.kbc2014.utils;

/**
 * One question of the bank: its text, options A to D, and the right option as "1" to "4".
 */
public class Question {
	private final String question;
	private final String optionA;
	private final String optionB;
	private final String optionC;
	private final String optionD;
	/**
	 * Callers parse this with Integer.parseInt. For example, "3" means option C.
	 */
	private final String answer;

	public Question(String question, String optionA, String optionB, String optionC, String optionD,
			String answer) {
		this.question = question;
		this.optionA = optionA;
		this.optionB = optionB;
		this.optionC = optionC;
		this.optionD = optionD;
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}

	public String getOptionA() {
		return optionA;
	}

	public String getOptionB() {
		return optionB;
	}

	public String getOptionC() {
		return optionC;
	}

	public String getOptionD() {
		return optionD;
	}

	public String getAnswer() {
		return answer;
	}
}
