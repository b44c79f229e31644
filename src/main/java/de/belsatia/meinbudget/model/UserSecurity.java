package de.belsatia.meinbudget.model;

/**
 * The PIN protection account: the MD5 hash of the PIN (Utils.md5), the length of the typed PIN,
 * and the security question with its answer in plain text. A new one is empty, with pin length 0.
 */
public class UserSecurity {

    private String pin;
    private int pinLength;
    private String question;
    private String answer;

    public UserSecurity() {
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
