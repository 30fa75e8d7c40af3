package unnamed;

import java.util.List;

/**
 * One question of a quiz, as ChartDataReader reads it, with the answer the user gave.
 */
public class QuestionItem {

    private final String questionText;
    private final List<String> answers;
    private final String correctAnswer;
    private final String solution;
    private final String imageName;
    /**
     * The text "null" until an answer is saved; the quiz and the review test for that text, and
     * saveAnswer stores "Not answered" when nothing was picked.
     */
    private String userAnswer = "null";

    /**
     * @param answers the four answers in the order the quiz shows them
     * @param imageName name of a drawable, or the text "null" when the question has no image
     */
    public QuestionItem(String questionText, List<String> answers, String correctAnswer,
            String solution, String imageName) {
        this.questionText = questionText;
        this.answers = answers;
        this.correctAnswer = correctAnswer;
        this.solution = solution;
        this.imageName = imageName;
    }

    public String getQuestionText() {
        return questionText;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getSolution() {
        return solution;
    }

    public String getImageName() {
        return imageName;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String answer) {
        this.userAnswer = answer;
    }
}
