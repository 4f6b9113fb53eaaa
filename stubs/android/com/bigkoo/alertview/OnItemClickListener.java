// Stand-in for Android-AlertView's OnItemClickListener (com.bigkoo.alertview), written from the app's callers.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: index of the tapped button (destructive ones first, then others), -1 for cancel. */
    void onItemClick(Object o, int position);
}
