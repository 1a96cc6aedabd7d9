/*
 * Connects SavePlaylistDialog's fields and clicks to the views of its layout. bind looks each view
 * up by id, stores it in the matching field, and sets a listener that forwards clicks to the
 * dialog's handler. unbind clears those fields.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selvario.islamkit.R;

public class SavePlaylistDialog$$ViewBinder implements ViewBinder<SavePlaylistDialog> {
  @Override public void bind(final Finder finder, final SavePlaylistDialog target, Object source) {
    View view;
    // titleEdit is optional, so a layout without it leaves the field null instead of failing.
    view = finder.findOptionalView(source, R.id.titleEdit, null);
    target.titleEdit = finder.castView(view, R.id.titleEdit, "field 'titleEdit'");
    // A required view makes bind fail with an error naming the method if its id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.colorBtn, "method 'colorBtnClicked'");
    target.colorBtn = finder.castView(view, R.id.colorBtn, "field 'colorBtn'");
    view.setOnClickListener(new SavePlaylistColorClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancelBtn, "method 'cancelBtnClicked'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view.setOnClickListener(new SavePlaylistCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.okBtn, "method 'okBtnClicked'");
    target.okBtn = finder.castView(view, R.id.okBtn, "field 'okBtn'");
    view.setOnClickListener(new SavePlaylistOkClickListener(this, target));
  }

  @Override public void unbind(SavePlaylistDialog target) {
    target.titleEdit = null;
    target.colorBtn = null;
    target.cancelBtn = null;
    target.okBtn = null;
  }
}
