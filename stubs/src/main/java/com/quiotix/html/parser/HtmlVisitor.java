// Stand-in: small replacement for the com.quiotix.html.parser API used by the document toolkit.
package com.quiotix.html.parser;

/**
 * Visits the elements of an HtmlDocument in document order; start() runs before the first element
 * and finish() after the last. Every visit method does nothing unless overridden.
 */
public abstract class HtmlVisitor {
    public void visit(HtmlDocument d) {
        start();
        for (HtmlDocument.HtmlElement e : d.elements) {
            e.accept(this);
        }
        finish();
    }

    public void start() {}
    public void finish() {}
    public void visit(HtmlDocument.Tag t) {}
    public void visit(HtmlDocument.EndTag t) {}
    public void visit(HtmlDocument.Comment c) {}
    public void visit(HtmlDocument.Text t) {}
    public void visit(HtmlDocument.Newline n) {}
    public void visit(HtmlDocument.Annotation a) {}
}
