/*
 * Assigns MessageFragment_p's recyclerView and easylayout from the layout by id, throwing if
 * either is missing or of the wrong type. unbind clears both fields once, and no click listeners
 * are involved.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.melmelin.huanggangmiddleschoolparent.R;

public class MessageFragment_p_ViewBinding implements Unbinder {
    private MessageFragment_p target;

    public MessageFragment_p_ViewBinding(MessageFragment_p target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageFragment_p target = this.target;
        // A repeated unbind throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.recyclerView = null;
        target.easylayout = null;
    }
}
