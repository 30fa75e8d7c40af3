/*
 * Keeps one row's label and image views so that ImageLabelAdapter can reuse them without searching
 * again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class RowViewHolder {
    TextView text;
    ImageView image;
}
