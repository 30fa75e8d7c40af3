package unnamed;

import com.drarerex.newiqtest.quiz.R;

/**
 * Feedback for an average score in percent, shown by Focus Topics: an image and a comment, both
 * chosen by the same bands (80 and above, 50 and above, below 50).
 */
public class ScoreFeedback {

    public static int getImageResource(int percent) {
        if (percent >= 80) {
            return R.drawable.feedback_high;
        } else if (percent >= 50) {
            return R.drawable.feedback_mid;
        }
        return R.drawable.feedback_low;
    }

    public static String getComment(int percent) {
        if (percent >= 80) {
            return "Excellent!";
        } else if (percent >= 50) {
            return "Good work!";
        }
        return "Needs more practice!";
    }
}
