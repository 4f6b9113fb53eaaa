/*
 * Fills PostForumActivity's four view fields with views looked up by id in a source view; a
 * missing view fails the binding. unbind later sets those fields back to null.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.NineGridlayout;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.TagGroup;

public class PostForumActivity_ViewBinding implements Unbinder {
  private PostForumActivity target;

  public PostForumActivity_ViewBinding(PostForumActivity target) {
    // With no explicit root, views are searched in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PostForumActivity_ViewBinding(PostForumActivity target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", NineGridlayout.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", TagGroup.class);
  }

  @Override
  public void unbind() {
    PostForumActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.imgBg = null;
    target.tagGroup = null;
  }
}
