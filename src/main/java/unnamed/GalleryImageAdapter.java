/*
 * Supplies gallery cells as ImageViews, creating a view only when none is offered for reuse and
 * otherwise recycling the given one. New views scale their image to fill the cell and take their
 * background from the first attribute of the ViewStyleables.Gallery1 style set, which the
 * constructor reads once.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drarerex.newiqtest.quiz.Gallerypage;

public class GalleryImageAdapter extends BaseAdapter{

	final Gallerypage activity;	
	private final Context context;
	private final Integer [] images;
	private final int itemBackground;
	private final float density;

	public GalleryImageAdapter(Gallerypage activity, Context context){
		
		this.activity = activity;		
		images = new Integer[0];		
		this.context = context;
		final TypedArray styledAttributes = activity.obtainStyledAttributes(ViewStyleables.Gallery1);
		itemBackground = styledAttributes.getResourceId(0, 0);
		// recycle hands the styled attributes back once the background id has been copied out; the
		// array must not be used after this.
		styledAttributes.recycle();
		density = context.getResources().getDisplayMetrics().density;	
		
	}		
	@Override
	public int getCount(){		
		return images.length;		
	}	
	@Override
	public Object getItem(int position){		
		return position;		
	}	
	@Override
	public long getItemId(int arg0){		
		return arg0;		
	}	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2){
		final ImageView imageView;
		if (convertView == null){
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(itemBackground);
         
		}
		else{
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(images[position]);
		return imageView;
	}
}
