/*
 * Holds the state of one quiz run: the question list, the answers list, counters for correct,
 * wrong, answered and unanswered questions, and descriptive fields. Two cursors walk the
 * questions. currentIndex moves in plain order through nextQuestion and previousQuestion, and
 * orderIndex follows the order given by the answers list, whose entries the ordered methods read
 * as numeric question positions. Callers move the counters themselves through the increment and
 * decrement methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class QuizProgress{


    private List answers = new ArrayList();
    private List questions = new ArrayList();
    private int targetScore;
    private int answeredCount;
    private int correctCount;
    private int wrongCount;
    private int currentIndex;
    private int unansweredCount;
    private int timeLimit;
    /**
     * The way the quiz last moved: goToNext sets 2, goToPrevious 1, and showQuestion rewinds the
     * step on 1.
     */
    private int direction;
    private int orderIndex;
    private String title;
    private String subject;
    private String level;
    private int step = 1;

    public String getTitle() {
        return title;
    }

    public String getLevel(){
        return level;
    }

    public String getSubject(){
        return subject;
    }

    public boolean isFinished(){
        // The quiz is finished once currentIndex reaches targetScore, so targetScore acts as the
        // number of questions to show; with 10, a currentIndex of 10 ends it.
        return getCurrentIndex() >= getTargetScore();
    }

    public boolean isAllAnswered(){
        // True once orderIndex has walked past every entry of the answers list.
        return answers.size() == getOrderIndex();
    }

    public boolean isAtStart(){
        return getCurrentIndex() <= 1;
    }

    public boolean isStepAtStart(){
        return getStep() <= 1;
    }

    public int getCorrectCount(){
        return correctCount;
    }

    /**
     * Returns the same value as getCorrectCount, just as getTotalCount returns targetScore.
     */
    public int getRightCount(){
        return correctCount;
    }

    public  void setAnswers(List data){
        this.answers = data;
    }

    public void setTitle(String t){
        this.title = t;
    }

    public void setDirection(int d){
        this.direction = d;
    }

    public int getWrongCount(){
        return wrongCount;
    }

    public void setQuestions(List data){
        this.questions = data;
    }

    public void setSubject(String subj){
        this.subject = subj;
    }

    public void setUnansweredCount(int i){
        this.unansweredCount = i;
    }

    public int getDirection(){
        return direction;
    }
    public void setLevel(String l){
        this.level = l;
    }

    public void setTimeLimit(int limit){
        this.timeLimit = limit;
    }

    public int getAnsweredCount(){
        return answeredCount;
    }

    public String getAnswerAt(int index){
        return (String)answers.get(index);
    }

    public int getUnansweredCount(){
        return unansweredCount;
    }

    public void setOrderIndex(int i){
        this.orderIndex = i;
    }

    public int getTimeLimit(){
        return timeLimit;
    }

    public void setStep(int s){
        this.step = s;
    }

    public int getAnswerCount(){
        return answers.size();
    }

    public void setCurrentIndex(int i){
        this.currentIndex = i;
    }

    public int getOrderIndex(){
        return this.orderIndex;
    }

    public void setTargetScore(int i){
        this.targetScore = i;
    }

    public int getStep(){
        return this.step;
    }

    public int getCurrentIndex(){
        return this.currentIndex;
    }

    public List<QuestionItem> getQuestions(){
        return questions;
    }

    public QuestionItem nextQuestion(){
        // Returns the question at currentIndex and then advances it by one, so after the call
        // currentIndex points one past the returned question.
        QuestionItem q = (QuestionItem)questions.get(getCurrentIndex());
        setCurrentIndex(getCurrentIndex() + 1);
        return q;
    }

    public QuestionItem nextOrderedQuestion(){
        // Looks up the position stored at orderIndex in the answers list: answers ["3","0"] with
        // orderIndex 0 returns question 3 and moves orderIndex to 1. A non-numeric entry makes
        // Integer.valueOf throw.
        QuestionItem q = (QuestionItem)questions.get(Integer.valueOf(getAnswerAt(getOrderIndex())));
        setOrderIndex(getOrderIndex() + 1);
        return q;
    }

    public QuestionItem previousQuestion(){
        // Returns the question one before currentIndex and moves the cursor back by two, so a
        // currentIndex of 4 returns question 3 and leaves currentIndex at 2.
        QuestionItem q = (QuestionItem)questions.get(getCurrentIndex() - 1);
        setCurrentIndex(getCurrentIndex() - 2);
        return q;
    }

    public QuestionItem previousOrderedQuestion(){
        // Takes the same step back over the ordered cursor: orderIndex 2 with answers ["3","0"]
        // returns question 0 and leaves orderIndex at 0.
        QuestionItem q = (QuestionItem)questions.get(Integer.valueOf(getAnswerAt(getOrderIndex() - 1)));
        setOrderIndex(getOrderIndex() - 2);
        return q;
    }

    public void incrementCorrectCount(){
        correctCount++;
    }

    public void decrementCorrectCount(){
        correctCount--;
    }

    public void incrementWrongCount(){
        wrongCount++;
    }

    public void decrementWrongCount(){
        wrongCount--;
    }

    public void incrementAnsweredCount(){
        answeredCount++;
    }

    public void decrementAnsweredCount(){
        answeredCount--;
    }

    public void advanceStep(){
        step++;
    }

    public void rewindStep(){
        // Moves back two steps, matching the move of two that previousQuestion makes on
        // currentIndex.
        step = step - 2;
    }

    public void incrementUnansweredCount(){
        unansweredCount++;
    }

    public void decrementUnansweredCount(){
        unansweredCount--;
    }

    public int getTargetScore(){
        return targetScore;
    }

    public int getTotalCount(){
        return targetScore;
    }

    /**
     * The report image is stored against the quiz's date and start time, which the question
     * count dialog sets as level and title.
     */
    public String getReportGrade(){
        return level;
    }

    public String getReportTopic(){
        return title;
    }
}
