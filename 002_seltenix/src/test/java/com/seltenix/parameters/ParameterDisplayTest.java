package com.seltenix.parameters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.parameters.client.ParameterList;
import com.seltenix.parameters.creation.CheckboxParameter;
import com.seltenix.parameters.creation.CustomParameter;
import com.seltenix.parameters.creation.HiddenParameter;
import com.seltenix.parameters.creation.Parameter;
import com.seltenix.parameters.creation.ParameterException;
import com.seltenix.parameters.creation.SimpleParameter;
import com.seltenix.parameters.creation.TextParameter;
import com.seltenix.parameters.cui.VCUIDisplayer;
import com.seltenix.parameters.util.ParametersLogger;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Parameter creation, ParameterList and the collapsible-tree script of VCUIDisplayer (all local). */
class ParameterDisplayTest {
    @TempDir
    static Path logs;

    @BeforeAll
    static void logAside() {
        // The classes under test take the shared logger when they load; it writes beside its path.
        ParametersLogger.setLogger(logs.resolve("parameters").toString());
    }

    @Test
    void parametersDisplayedAsTreeScript() throws Exception {
        TextParameter max = new TextParameter("maxDocs", "Maximum documents");
        max.setNumeric(true, "Numbers only");
        max.setNumericRange(1, 100, "Between 1 and 100");
        max.setMandatory(true, "Required");
        new CheckboxParameter(max, "summaries", true);
        ParameterList list = new ParameterList(max);
        list.addParameter(max);
        list.addParameter(max);
        list.addParameter(new HiddenParameter("session", "42"));
        assertEquals(2, list.getParameterList().size());

        String js = VCUIDisplayer.displayParameters(list.getParameterList(), null, -1);
        // The display name labels the box; the box itself starts empty.
        assertTrue(js.contains("Maximum documents: <input type=\"text\" name=\"SHaReD:maxDocs\"  />');\n"));
        assertTrue(js.contains("Validator.addMandatory('SHaReD:maxDocs', 'Required');\n"));
        assertTrue(js.contains("Validator.addValidateNumericRange('SHaReD:maxDocs', 'Between 1 and 100', '1', '100');\n"));
        // The checkbox is the text box's child node; the hidden parameter adds no node.
        assertTrue(js.contains("var parameter11 = new CollapsibleTreeNode(sharedTree, parameter1);\n"));
        assertTrue(js.contains("sharedTree.addHiddenLine('<input type=hidden name=\"SHaReD:session\" value=\"42\" />');\n"));
    }

    @Test
    void familyAndLevelFilterOutParameters() throws Exception {
        TextParameter a = new TextParameter("a");
        a.setFamily("advanced");
        TextParameter b = new TextParameter("b");
        b.setLevel(3);
        Vector<Parameter> v = new Vector<>(List.of(a, b));
        // The family given is the one not displayed; levels above the one given are not displayed.
        assertEquals("", VCUIDisplayer.displayParameters(v, "advanced", 2));
        assertThrows(ParameterException.class, () -> new ParameterList((Parameter) null).addParameter((Parameter) null));
    }

    @Test
    void customCodeWithNameAsLastAttribute() throws Exception {
        CustomParameter city = new CustomParameter("city", "<input type=text name=city>");
        assertEquals("<input type=text name=\"city\">", city.displayHTML(""));
    }

    /** A copy holds copies of the children; the source keeps its own, still its children. */
    @Test
    void copyLeavesTheSourceChildrenInPlace() throws Exception {
        SimpleParameter source = new SimpleParameter("a");
        SimpleParameter child = new SimpleParameter(source, "b");
        SimpleParameter copy = new SimpleParameter(source);
        assertSame(source, child.getParent());
        assertEquals(List.of(child), source.getChildren());
        SimpleParameter copied = (SimpleParameter) copy.getChildren().get(0);
        assertNotSame(child, copied);
        assertSame(copy, copied.getParent());
    }

    /** A backslash before a quote is escaped too, so the quote cannot end the script string. */
    @Test
    void backslashBeforeQuoteStaysInsideScriptString() {
        assertTrue(VCUIDisplayer.displayError("a\\'b").contains("WorkersTarget.writeln('a\\\\\\'b');\n"));
        assertEquals("a\\\\\\'b", VCUIDisplayer.filterJS("a\\'b"));
    }
}
