/*
 * Shows an array of ImageLabelItem in a list, one row per item with its image and label. A row
 * view is inflated only when the list offers none to reuse. Its two child views are cached in a
 * RowViewHolder stored as the row's tag, and later calls read them back instead of searching
 * again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarerex.newiqtest.quiz.R;

public class ImageLabelAdapter extends ArrayAdapter {

    Context context;
    int layoutId;
    ImageLabelItem[] items = null;

    public ImageLabelAdapter(Context context, int layoutZeroId, ImageLabelItem[] rows){
        super(context,layoutZeroId,rows);
        this.layoutId = layoutZeroId;
        this.context = context;
        this.items = rows;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RowViewHolder holder = null;

        if (row == null){
            // The context must be an Activity, since its inflater is taken through this cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            holder = new RowViewHolder();
            holder.image = (ImageView)row.findViewById(R.id.row_image);
            holder.text = (TextView)row.findViewById(R.id.row_fieldtxt);
            row.setTag(holder);
        }
        else{
            holder = (RowViewHolder)row.getTag();
        }

        // Items are read by position from the array given to the constructor.
        ImageLabelItem rowItem = items[position];
        holder.text.setText(rowItem.label);
        holder.image.setImageResource(rowItem.imageId);

        return row;
    }
}
