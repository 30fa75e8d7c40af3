/*
 * Holds one list row's drawable resource id and label text for ImageLabelAdapter.
 */
package unnamed;

public class ImageLabelItem {

    public int imageId;
    public String label;

    public ImageLabelItem(){}

    public ImageLabelItem(int imageId, String label){
        this.imageId = imageId;
        this.label = label;
    }

}
