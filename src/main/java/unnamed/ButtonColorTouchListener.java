/*
 * Gives a view a rounded, solid-colour background that changes with touch. It uses the pressed
 * colour on press and the released colour on release or cancel. Other actions such as move leave
 * the background unchanged.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.appnext.appnextsdk.Appnext;

public class ButtonColorTouchListener implements View.OnTouchListener{
	
	final Appnext appnext;
    
    /**
     * Colour strings in a form Color.parseColor accepts, such as "#RRGGBB". An unparsable string
     * throws IllegalArgumentException at touch time, not at construction.
     */
    private final String pressedColor;
    private final String releasedColor;
    
    public ButtonColorTouchListener(Appnext appnext, String pressed, String released){
    	this.appnext = appnext;
        pressedColor = pressed;
        releasedColor = released;
    }
    
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
        // A new drawable with corner radius 5 is built on each event, though only press, release
        // and cancel install it.
        PaintDrawable paint = new PaintDrawable();
        paint.setCornerRadius(5);
        
        if(event.getAction() == MotionEvent.ACTION_DOWN){
        	paint.getPaint().setColor(Color.parseColor(pressedColor));
        	v.setBackgroundDrawable(paint);
        }
        
        if( (event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL) ){
        	paint.getPaint().setColor(Color.parseColor(releasedColor));
        	v.setBackgroundDrawable(paint);
        }
        
        // Returning false lets the view handle the touch too, so its click listener still runs.
        return false;
	}
}
