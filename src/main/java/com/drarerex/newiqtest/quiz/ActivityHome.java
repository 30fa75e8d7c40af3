/*
 * Reads the group names from the bundled database when the screen is created and stores the first
 * one as the shared quiz topic. It then makes the start button open Homepage. createDatabase must
 * run before openDatabase, and the reader is closed once the names are in memory.
 */
package com.drarerex.newiqtest.quiz;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.io.IOException;
import java.util.List;

import unnamed.ChartDataReader;

public class ActivityHome extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Runs before the button is wired, so the topic is already set by the time the user can
		// reach Homepage.
		startGame();
		final Button startbutton = (Button) findViewById(R.id.imgbtnIndexquiz);
		startbutton.setOnClickListener(this);

	}

	public void startGame(){
        Log.d("LOGIN", "User has started the game");

        ChartDataReader db = new ChartDataReader(ActivityHome.this);
        try {
            db.createDatabase();
        } catch (IOException ioe) {
            // A failed copy is rethrown as an Error, so onCreate itself fails instead of going on
            // with no data.
            throw new Error("Unable to create database");
        }

        try {
            db.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        List<String> groupnames = db.getGroupNames();
        System.out.println("GroupNames:"+groupnames.toString());
        db.close();

        // Topic is a static field, so setting it through a fresh instance changes the value that
        // every other screen reads. If no group names were returned, get(0) throws
        // IndexOutOfBoundsException.
        AndrosoApplication app = new AndrosoApplication();
        app.setTopic(groupnames.get(0)); // get the First Topic to start 
    }

    @Override
    public void onClick(View v) {
    	switch(v.getId())
    	{
    	case R.id.imgbtnIndexquiz:
    		startActivity(new Intent(ActivityHome.this, Homepage.class));
    		break;
    	
    	}
		
	}
}
