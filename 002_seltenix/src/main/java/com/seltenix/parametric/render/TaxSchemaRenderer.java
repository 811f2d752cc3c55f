package com.seltenix.parametric.render;

import com.seltenix.parametric.view.TaxSchemaView;
import com.seltenix.parametric.view.TreeView;

/**
  TaxSchemaRenderer is an implementation of a Tree Obj
  which renders out an TaxSchema                                 <br>
  pass in a TaxSchemaView and this render object will
  render out all the TaxNode objects in the view
**/

public class TaxSchemaRenderer
    extends AbstractTreeRenderer
    implements Renderable {

  protected boolean _showHits;
  protected TaxSchemaView _schemaView;

  /**
   * The category renderer is set to hide hit counts for taxonomy schemas.
   */
  public TaxSchemaRenderer() {
    super();
    super.catRenderer.showHits( false );
  }

  public TreeView getTreeView() {
    return _schemaView;
  }

  /**
   * A missing view or start node gives null instead of an exception.
   */
  public String getViewStart() {
    try {
      return _schemaView.getStart().toStringForm(); 
    }
    catch( NullPointerException e ) {
      return null;
    }
  }

  public void setTaxSchemaView(TaxSchemaView view) {
    _schemaView = view;
  }
}
