/*
 * Holds the quiz state in static fields, so the getters and setters of every instance read and
 * write one shared copy. It makes no difference whether the instance is the one Android creates or
 * one built with new. Screens set the topic, subtopic, title, level and mode before a quiz, and
 * later screens read them back.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Application;

import unnamed.QuizProgress;

public class AndrosoApplication extends Application {
     /**
      * Private and reachable only through setQuiz and getQuiz. It stays null until setQuiz is
      * first called.
      */
     private static QuizProgress quiz;
     public static int level = 0;
     /**
      * Holds the mode stored by setTestMode, and getScore returns that same value.
      */
     public static int score = 0;
     public static String topic ="";
     public static String subtopic = "";
     public static String title = "";
     public static int correctCount = 0;
     public static String userName = "";
     public static String email = "";
     public static int launchedFrom = 0;

     public int getScore() {
     	return score;
     }
     /**
      * The score mode: 1 for Start Practice (answers marked at once, review at the end), 2 for
      * Start Test (result stored and charted).
      */
     public void setTestMode(int score) {
     	// The parameter shadows the static field, so the field is assigned through the class name.
     	AndrosoApplication.score = score;
     }
     
     public void setLaunchedFrom(int from) {
     	AndrosoApplication.launchedFrom = from;
     }

     public void setQuiz(QuizProgress quiz) {
     	AndrosoApplication.quiz = quiz;
     }
     
     public void setTopic(String topic) {
 		AndrosoApplication.topic = topic;
 	}
 	
 	public String getTopic() {
 		return AndrosoApplication.topic;
 	}
 	
 	public void setCorrectCount(int count) {
 		AndrosoApplication.correctCount = count;
 	}

 	 public void setSubtopic(String subtopic) {
 		AndrosoApplication.subtopic = subtopic;
 	}
 	
 	public String getSubtopic() {
 		return AndrosoApplication.subtopic;
 	}
 	
 	public void setLevel(int i) {
 		AndrosoApplication.level = i;
 	}
 	
 	public void setTitle(String title) {
 		AndrosoApplication.title = title;
 	}
 	
 	public String getTitle() {
 		return AndrosoApplication.title;
 	}
 	
 	public int getLevel() {
 		return AndrosoApplication.level;
 	}
 	
 	public QuizProgress getQuiz() {
     	return quiz;
     }
}
