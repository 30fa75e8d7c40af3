/*
 * Gallery item click listener that keeps a reference to its Gallerypage; its tap handler has an
 * empty body.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.drarerex.newiqtest.quiz.Gallerypage;

public class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final Gallerypage activity;	
	public GalleryItemClickListener(Gallerypage activity) {
		
		this.activity = activity;		
	}
		
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id){		

	}

}
