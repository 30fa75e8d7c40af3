/*
 * Click listener that forwards each click on its view to the owning AdLayout's handleClick.
 */
package unnamed;

import android.view.View;

class ClickHandler implements View.OnClickListener {
    final AdLayout owner;

    ClickHandler(AdLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.handleClick();
    }
}
