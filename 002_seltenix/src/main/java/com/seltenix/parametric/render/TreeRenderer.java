package com.seltenix.parametric.render;

import com.seltenix.parametric.view.KTreeView;
import com.seltenix.parametric.view.TreeView;

/**
  TreeRenderer is an implementation of a Tree Obj
  which renders out a KTreeView                    <br>
  pass in a KTreeView and this render object will render
  it out, showing hit counts

**/

public class TreeRenderer
    extends AbstractTreeRenderer
    implements Renderable {

  protected KTreeView _view;

  /**
   * Hit counts are shown, unlike TaxSchemaRenderer.
   */
  public TreeRenderer() {
    super();
    super.catRenderer.showHits( true );
  }

  public TreeView getTreeView() {
    return _view;
  }

  /**
   * A missing view or start gives null instead of an exception.
   */
  public String getViewStart() {
    try {
      return _view.getStart(); 
    }
    catch( NullPointerException e ) {
      return null;
    }
  }

  public void setKTreeView(KTreeView view) {
    _view = view;
  }
}
