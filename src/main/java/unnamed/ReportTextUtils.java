/*
 * Turns a list of QuestionItem into review text and into column maps for correct, wrong,
 * unanswered or all questions. A question counts as unanswered when its user answer is "null" or
 * "Not answered" in any letter case, and answers are compared to the correct one ignoring case.
 * Each item is checked in its own try block, so an item that throws is skipped and the rest still
 * run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportTextUtils {

    public static String capitalize(String s) {
        // Null and empty strings come back unchanged; otherwise only the first character is
        // upper-cased, so "quiz test" becomes "Quiz test".
        if (s == null || s.length() == 0) {
            return s;
        }
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    public static String buildCorrectAnswersReport(List data) {
        StringBuffer report = new StringBuffer();
        // The number counts every item, matched or not, so each question keeps its place in the
        // full list; with matches at items 2 and 4, the text reads Q2 and Q4.
        int i=1;
        for(Object ob:data){
            QuestionItem item = (QuestionItem)ob;
            try {
                // An item with a null correct answer throws here and is skipped, though it still
                // uses up a number.
                if (item.getCorrectAnswer().equalsIgnoreCase(item.getUserAnswer())) {

                    report.append("Q").append(i).append(") ").append(item.getQuestionText()).append(" \n\n");

                    report.append("Correct Answer: ").append(item.getCorrectAnswer()).append("\n");
                    report.append("You answered as: ").append(item.getUserAnswer()).append("\n\n");
                    report.append("```````````````````````````````````````````````\n");

                }
            }
            catch (Exception e){

            }

            i++;
        }
        return report.toString();
    }

    public static String buildUnansweredReport(List data){
        int i=1;
        StringBuffer report = new StringBuffer();
        for(Object ob:data){
            QuestionItem item = (QuestionItem)ob;
            try {
                // An unanswered question is stored either as the text "null" or as "Not answered",
                // in any case, or as a real null.
                if (item.getUserAnswer() == null || item.getUserAnswer().equalsIgnoreCase("null") || item.getUserAnswer().equalsIgnoreCase("Not answered")) {

                    report.append("Q").append(i).append(") ").append(item.getQuestionText()).append(" \n\n");
                    // Unanswered entries show only the correct answer, with no user answer line.
                    report.append("Correct Answer: ").append(item.getCorrectAnswer()).append("\n\n");
                    report.append("```````````````````````````````````````````````\n");
                }
            }
            catch (Exception e){

            }

            i++;
        }
        return report.toString();
    }

    public static String buildWrongAnswersReport(List data){
        int i=1;
        StringBuffer report = new StringBuffer();
        for (Object ob : data) {
            QuestionItem item = (QuestionItem)ob;
            try {
                // A null user answer passes the first test but throws on the second, and the catch
                // skips it, so only non-null answers that differ from the correct one are listed.
                if (!item.getCorrectAnswer().equalsIgnoreCase(item.getUserAnswer()) &&   !(item.getUserAnswer().equalsIgnoreCase("null")) && !(item.getUserAnswer().equalsIgnoreCase("Not answered"))) {

                    report.append("Q").append(i).append(") ").append(item.getQuestionText()).append(" \n\n");
                    report.append("Correct Answer: ").append(item.getCorrectAnswer()).append("\n");
                    report.append("You answered as: ").append(item.getUserAnswer()).append("\n\n");

                    report.append("```````````````````````````````````````````````\n");


                }
            }
            catch (Exception e){
            }

            i++;
        }
        return report.toString();
    }

    public static String buildFullReport(List data){
        int i=1;
        StringBuffer report = new StringBuffer();
        for (Object ob : data) {
            QuestionItem item = (QuestionItem)ob;
            try {
                // Every item is printed, in the unanswered form when the user answer is missing
                // and otherwise with both answers.
                if (item.getUserAnswer() == null || item.getUserAnswer().equalsIgnoreCase("null") || item.getUserAnswer().equalsIgnoreCase("Not answered")) {
                    report.append("Q").append(i).append(") ").append(item.getQuestionText()).append(" \n\n");
                    report.append("Correct Answer: ").append(item.getCorrectAnswer()).append("\n\n");
                    report.append("```````````````````````````````````````````````\n");
                }
                else
                {


                    report.append("Q").append(i).append(") ").append(item.getQuestionText()).append(" \n\n");

                    report.append("Correct Answer: ").append(item.getCorrectAnswer()).append("\n");
                    report.append("You answered as: ").append(item.getUserAnswer()).append("\n\n");
                    report.append("```````````````````````````````````````````````\n");
                }
            }
            catch (Exception e) {
            }
            i++;
        }
        return report.toString();
    }

    public static int countUnanswered(List data){
        // Both counters start at 1, so the offset cancels in the difference: three items with two
        // answered give a total of 4 and answered of 3, returning 1.
        int answered=1,total=1;
        for (Object ob : data) {
            QuestionItem item = (QuestionItem)ob;
            try {
                // A null user answer throws before answered is incremented, so it counts as
                // unanswered.
                if (!item.getUserAnswer().equalsIgnoreCase("null") && !item.getUserAnswer().equalsIgnoreCase("Not answered")) {
                    answered++;
                }
            }
            catch (Exception e) {
            }
            total++;
        }

        return (total - answered);
    }

    public static Map getCorrectAnswersMap(List data)
    {
        List quest=new ArrayList();
        List img=new ArrayList();
        List corAns=new ArrayList();
        List uAns=new ArrayList();
        // The map holds four parallel lists under QUEST, IMG, CORRECTANS and USERANS, and index i
        // in each describes the same question. The keys are put only when an item matches, so with
        // no match the map is empty and each get returns null.
        Map m=new HashMap();
        for (Object ob : data) {
            QuestionItem item = (QuestionItem)ob;
            try {
                if (item.getCorrectAnswer().equalsIgnoreCase(item.getUserAnswer())) {
                    quest.add(item.getQuestionText());
                    img.add(item.getImageName());
                    corAns.add(item.getCorrectAnswer());
                    uAns.add(item.getUserAnswer());

                    m.put("QUEST", quest);
                    m.put("IMG", img);
                    m.put("CORRECTANS", corAns);
                    m.put("USERANS", uAns);

                }
            } catch (Exception e) {
                System.out.println("Error in utility"+e.toString());
            }
        }
        return m;
    }

    public static Map getWrongAnswersMap(List data)
    {
        List quest=new ArrayList();
        List img=new ArrayList();
        List corAns=new ArrayList();
        List uAns=new ArrayList();
        Map m=new HashMap();
        for (Object ob : data) {
            QuestionItem item = (QuestionItem)ob;
            try {
                // As in buildWrongAnswersReport, a null user answer throws and is left out.
                if (!item.getCorrectAnswer().equalsIgnoreCase(item.getUserAnswer()) && !(item.getUserAnswer().equalsIgnoreCase("null")) && !(item.getUserAnswer().equalsIgnoreCase("Not answered"))) {
                    quest.add(item.getQuestionText());
                    img.add(item.getImageName());
                    corAns.add(item.getCorrectAnswer());
                    uAns.add(item.getUserAnswer());

                    m.put("QUEST", quest);
                    m.put("IMG", img);
                    m.put("CORRECTANS", corAns);
                    m.put("USERANS", uAns);

                }
            } catch (Exception e) {
                System.out.println("Error in utility"+e.toString());
            }
        }
        return m;
    }

    public static Map getUnansweredMap(List data)
    {
        List quest=new ArrayList();
        List img=new ArrayList();
        List corAns=new ArrayList();
        List uAns=new ArrayList();
        Map m=new HashMap();
        for (Object ob : data) {
            QuestionItem item = (QuestionItem)ob;
            try {
                // A null user answer throws here and is left out, whereas buildUnansweredReport
                // lists it.
                if (item.getUserAnswer().equalsIgnoreCase("null") || item.getUserAnswer().equalsIgnoreCase("Not answered")) {
                    quest.add(item.getQuestionText());
                    img.add(item.getImageName());
                    corAns.add(item.getCorrectAnswer());
                    uAns.add(item.getUserAnswer());

                    m.put("QUEST", quest);
                    m.put("IMG", img);
                    m.put("CORRECTANS", corAns);
                    m.put("USERANS", uAns);

                }
            } catch (Exception e) {
                System.out.println("Error in utility"+e.toString());
            }
        }
        return m;
    }

    public static Map getAllQuestionsMap(List data)
    {
        List quest=new ArrayList();
        List img=new ArrayList();
        List corAns=new ArrayList();
        List uAns=new ArrayList();
        Map m=new HashMap();
        for (Object ob : data) {
            QuestionItem item = (QuestionItem)ob;
            try {
                    // Every item is added in input order, and an empty input gives an empty map
                    // with no keys.
                    quest.add(item.getQuestionText());
                    img.add(item.getImageName());
                    corAns.add(item.getCorrectAnswer());
                    uAns.add(item.getUserAnswer());

                    m.put("QUEST", quest);
                    m.put("IMG", img);
                    m.put("CORRECTANS", corAns);
                    m.put("USERANS", uAns);
            } catch (Exception e) {
                System.out.println("Error in utility"+e.toString());
            }
        }
        return m;
    }

}
