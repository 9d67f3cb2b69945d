// Stand-in for AlertView (com.bigkoo.alertview, not served by any registry reachable here): told
// which button of an AlertView was pressed.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: index in the other-buttons array, or AlertView.CANCEL_POSITION for cancel. */
    void onItemClick(Object o, int position);
}
