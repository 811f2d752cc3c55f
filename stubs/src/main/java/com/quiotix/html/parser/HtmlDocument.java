// Stand-in: small replacement for the com.quiotix.html.parser API used by the document toolkit.
package com.quiotix.html.parser;

import java.util.List;
import java.util.Vector;

/**
 * A parsed HTML document: the flat list of its tags, end tags, comments, text runs, line breaks
 * and markup declarations. Each element prints back as the source text it came from (attributes
 * separated by single spaces).
 */
public class HtmlDocument {
    public final List<HtmlElement> elements;

    public HtmlDocument(List<HtmlElement> elements) {
        this.elements = elements;
    }

    public void accept(HtmlVisitor v) {
        v.visit(this);
    }

    public abstract static class HtmlElement {
        public abstract void accept(HtmlVisitor v);
    }

    /** A start tag; emptyTag is true for the {@code <br/>} form. */
    public static class Tag extends HtmlElement {
        public final String tagName;
        public final AttributeList attributeList;
        public final boolean emptyTag;

        public Tag(String tagName, AttributeList attributeList, boolean emptyTag) {
            this.tagName = tagName;
            this.attributeList = attributeList;
            this.emptyTag = emptyTag;
        }

        public void accept(HtmlVisitor v) {
            v.visit(this);
        }

        public String toString() {
            return "<" + tagName + attributeList + (emptyTag ? "/>" : ">");
        }
    }

    public static class EndTag extends HtmlElement {
        public final String tagName;

        public EndTag(String tagName) {
            this.tagName = tagName;
        }

        public void accept(HtmlVisitor v) {
            v.visit(this);
        }

        public String toString() {
            return "</" + tagName + ">";
        }
    }

    public static class AttributeList {
        public final List<Attribute> attributes = new Vector<Attribute>();

        public String toString() {
            StringBuilder s = new StringBuilder();
            for (Attribute a : attributes) {
                s.append(' ').append(a);
            }
            return s.toString();
        }
    }

    /** An attribute; value is the text after '=' including any quotes, or null when absent. */
    public static class Attribute {
        public final String name;
        public final String value;
        public final boolean hasValue;

        public Attribute(String name, String value) {
            this.name = name;
            this.value = value;
            this.hasValue = value != null;
        }

        public String toString() {
            return hasValue ? name + "=" + value : name;
        }
    }

    public static class Comment extends HtmlElement {
        public final String comment;

        public Comment(String comment) {
            this.comment = comment;
        }

        public void accept(HtmlVisitor v) {
            v.visit(this);
        }

        public String toString() {
            return "<!--" + comment + "-->";
        }
    }

    public static class Text extends HtmlElement {
        public final String text;

        public Text(String text) {
            this.text = text;
        }

        public void accept(HtmlVisitor v) {
            v.visit(this);
        }

        public String toString() {
            return text;
        }
    }

    /** A line break outside of tags (LF, CRLF or CR). */
    public static class Newline extends HtmlElement {
        public void accept(HtmlVisitor v) {
            v.visit(this);
        }

        public String toString() {
            return "\n";
        }
    }

    /** A markup declaration or processing instruction such as {@code <!DOCTYPE html>}. */
    public static class Annotation extends HtmlElement {
        public final String text;

        public Annotation(String text) {
            this.text = text;
        }

        public void accept(HtmlVisitor v) {
            v.visit(this);
        }

        public String toString() {
            return text;
        }
    }
}
