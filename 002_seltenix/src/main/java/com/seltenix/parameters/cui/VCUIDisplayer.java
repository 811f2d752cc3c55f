package com.seltenix.parameters.cui;

import com.seltenix.logger.Logger;
import com.seltenix.parameters.creation.CustomParameter;
import com.seltenix.parameters.creation.HiddenParameter;
import com.seltenix.parameters.creation.Parameter;
import com.seltenix.parameters.creation.ParameterException;
import com.seltenix.parameters.creation.SimpleParameter;
import com.seltenix.parameters.creation.TextValidationParameter;
import com.seltenix.parameters.util.ParametersLogger;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Utility methods to create the display of parameters in a worker's portlet.
 */
public class VCUIDisplayer implements ICUIParameters {

    /** The JS variable of the tree holding shared parameters */
    private static final String sSharedTree = "sharedTree";

    /** The JS variable of the tree holding worker specific parameters */
    private static final String sUniqueTree = "workerTree";

    /** The class name for logging purposes */
    private static final String sName = "ParametersDisplayer";

    /** The space to default sParameters by */
    private static final String sSpace = "    ";

    /** The token assigned to break lines */
    private static final String sDisplayToken = "\n";

    /** The value to assign to 'I should be ignored' in the html display */
    private static final String sIgnore = "na";

    /** Logger delegate */
    private static Logger sLogger = ParametersLogger.getLogger();

    /**
     * Constructor.  Made private since this class is used as utility only
     */
    private VCUIDisplayer() {
    }

    // Replace any \ with \\ and ' with \' so the text can sit inside a single-quoted JavaScript string
    public static String filterJS(String pSource) {
        // A null source throws NullPointerException on length(). Only backslashes and single
        // quotes are escaped; line breaks pass through unchanged.
        StringBuffer dest = new StringBuffer(pSource.length());
        for (int i = 0; i < pSource.length(); i++) {
            char character = pSource.charAt(i);
            if (character == '\\') {
                dest.append("\\\\");
            } else if (character == '\'') {
                dest.append("\\'");
            } else {
                dest.append(character);
            }
        }
        return dest.toString();
    }
    
    
    
    
    /**
     * Creates the JavaScript suitable to create the HTML display of the provided
     * family of parameters.  This display is added to worker's portlet, so the 
     * control HTML is viewable and settable.
     * 
     * @param pParameter The parameter to display
     * @param pWorkerName The name of the worker(s) who own this parameter or for shared
     * parameters the shared prefix.
     * @param pTree The tree name, suitable for the javascript code : workerTree for worker specific 
     * parameters, sharedTree otherwise.
     * @param pTreeParent The node name of the parent, which is the current pTree in the case of 
     * parameters at root level of pTree or the name of another sParameter if there are sParameters
     * within sParameters within ...
     * @param pSelectListIndex The index that identifies the node containing this parameter within its
     * parent's list
     * @param pFamily The family of sParameters that should not be displayed.  
     * The display of a family family can be skipped by setting the family of the sParameter to 
     * this string.  The control results will then not contain any information about this sParameter.
     * If null all families are displayed.
     * @param pLevel The maximum pLevel of sParameters to display.  Any sParameter whose pLevel is over 
     * this pLevel will not be displayed.  Use -1 to avoid any filtering.
     * 
     * @return The javascript code suitable for display of the parameters
     * 
     * @exception ParameterException Null worker name or problem with the creation
     * of the html representation of one sParameter.
     * 
     */
    private static String displayParameterFamily(Parameter pParameter, String pWorkerName, String pTree, String pTreeParent, int pSelectListIndex,
            String pFamily, int pLevel) throws ParameterException {

        // Check arguments
        if (pParameter == null || !pParameter.isValid()) {

            // The null and validity check comes before filtering, so even a parameter that would
            // be filtered out must be valid.
            if (sLogger != null) {
                sLogger.writeError(sName, "displayParameterFamily: Parameter is null or invalid " + pParameter);
            }

            throw new ParameterException("ParametersDisplayer: displayParameterFamily: Error displaying parameter, null or invalid.");
        }

        // Family filtering
        if (pFamily != null && pFamily.equals(pParameter.getFamily())) {

            // A parameter whose family equals pFamily is skipped together with all its children; a
            // null pFamily skips nothing.
            if (sLogger != null) {
                sLogger.writeNormalWithDate(sName, "displayParameterFamily: Parameter '" + pParameter.getFamily()
                        + "' does not belong to the requested family: " + pFamily);
            }

            // This sParameter will not be displayed
            return "";
        }

        // Level filtering
        if (pLevel != -1 && pParameter.getLevel() > pLevel) {

            // Filtering by level also drops the whole subtree below the parameter; -1 turns this
            // filtering off.
            if (sLogger != null) {
                sLogger.writeNormalWithDate(sName, "displayParameterFamily: Parameter level '" + pParameter.getLevel()
                        + "' is over the display level and will not be displayed: " + pLevel);
            }

            // This sParameter will not be displayed
            return "";
        }

        // These null checks run after filtering, so a filtered-out parameter returns "" even when
        // these arguments are null.
        if (pWorkerName == null) {
            if (sLogger != null) {
                sLogger.writeError(sName, "displayParameterFamily: pWorkerName is null for parameter: " + pParameter);
            }

            throw new ParameterException("ParametersDisplayer: displayParameterFamily: Error displaying parameter, pWorkerName is null.");
        }

        if (pTree == null) {
            if (sLogger != null) {
                sLogger.writeError(sName, "displayParameterFamily: pTree is null for: " + pParameter);
            }

            throw new ParameterException("ParametersDisplayer: displayParameterFamily: Error displaying parameter, pTree is null.");
        }

        if (pTreeParent == null) {
            if (sLogger != null) {
                sLogger.writeError(sName, "displayParameterFamily: pTreeParent is null for: " + pParameter);
            }

            throw new ParameterException("ParametersDisplayer: displayParameterFamily: Error displaying parameter, pTreeParent is null.");
        }

        StringBuffer retval = new StringBuffer("");

        // First retrieves this parameter's html representation
        String displayedParameter = pParameter.displayHTML(pWorkerName);

        // Create the new node
        String nodeName = pTreeParent + String.valueOf(pSelectListIndex);

        // When the display output is null, only a warning is logged; the children are still
        // processed under nodeName.
        if (displayedParameter != null) {

            // Check the type of the parameter. Hidden parameters only add 1 line 
            // to the html page so they need to be treated differently.
            if (pParameter instanceof HiddenParameter) {

                // A hidden parameter gets no tree node and no client validation, only a hidden
                // line in the tree.
                retval.append(pTree + ".addHiddenLine('" + displayedParameter + "');\n");

            } else { // All the normal parameters that add lines to the html page

                // The node variable name is the parent name plus the index; e.g. the second root
                // parameter under "parameter" becomes "parameter2", and its first child becomes
                // "parameter21".
                retval.append("var " + nodeName + " = new CollapsibleTreeNode(" + pTree + ", " + pTreeParent + ");\n");

                // If this is a text parameter, it may contain 'special characters' such
                // as carriage return. If it does, then this needs to be translated into
                // 'add another line', which this method is aiming for.
                StringTokenizer toks = new StringTokenizer(displayedParameter, sDisplayToken);

                // Is this parameter contains many lines?
                if (toks.countTokens() > 0) {

                    // Add each line to the multi line structure
                    while (toks.hasMoreTokens()) {

                        retval.append(nodeName + ".addDisplayLine('" + toks.nextToken() + "');\n");
                    }

                } else { // This is only a one line sParameter to display

                    retval.append(nodeName + ".addDisplayLine('" + displayedParameter + "');\n");
                }

                // If this parameter is mandatory we need to ask the
                // client to perform various validation actions on it.
                if (pParameter.isMandatory()) {

                    // The field name is built as worker prefix plus HTML name, matching the input
                    // name that displayHTML writes for the same prefix.
                    retval.append("Validator.addMandatory('" + filterJS(pWorkerName + pParameter.getHTMLName()) + "', '" 
                    		+ filterJS(pParameter.getMandatoryErrorMsg()) + "');\n");
                }

                // Check if this is a special parameter that has more formatting
                // such as numeric parameters
                if (pParameter instanceof TextValidationParameter) {

                    // This is a TextValidationParameter, so we can do more type
                    // specific operations
                    TextValidationParameter typedParameter = (TextValidationParameter) pParameter;

                    // Asks the client to validate the fact that this field must be numeric
                    if (typedParameter.isNumeric()) {

                        retval.append("Validator.addValidateNumeric('" + filterJS(pWorkerName + pParameter.getHTMLName()) + "', '" 
                        		+ filterJS(typedParameter.getNumericErrorMsg()) + "');\n");
                    }

                    int localNumericMin = typedParameter.getNumericMin();
                    int localNumericMax = typedParameter.getNumericMax();

                    // A rule is sent only if at least one bound differs from its sentinel; the
                    // unset side is sent as "na". E.g. min 0 with no max gives '0', 'na'.
                    if (localNumericMin != Integer.MIN_VALUE || localNumericMax != Integer.MAX_VALUE) {

                        // Copy into a Sting the boundaries of this field, we need
                        // to handle the maximum integers and set them to 'na'.
                        String min = (localNumericMin == Integer.MIN_VALUE ? sIgnore : String.valueOf(localNumericMin));
                        String max = (localNumericMax == Integer.MAX_VALUE ? sIgnore : String.valueOf(localNumericMax));

                        retval.append("Validator.addValidateNumericRange('" + filterJS(pWorkerName + pParameter.getHTMLName()) + "', '" 
                        		+ filterJS(typedParameter.getNumericRangeErrorMsg()) + "', '" 
                                + min + "', '" + max + "');\n");
                    }

                    // Now deal with length validation
                    int localLengthMin = typedParameter.getLengthMin();
                    int localLengthMax = typedParameter.getLengthMax();

                    // The same sentinel-to-"na" conversion is applied to length bounds; e.g.
                    // setLength(8) gives '8', '8'.
                    if (localLengthMin != Integer.MIN_VALUE || localLengthMax != Integer.MAX_VALUE) {

                        // Copy into a String the boundaries of this field, we need
                        // to handle the maximum integers and set them to 'na'.
                        String min = (localLengthMin == Integer.MIN_VALUE ? sIgnore : String.valueOf(localLengthMin));
                        String max = (localLengthMax == Integer.MAX_VALUE ? sIgnore : String.valueOf(localLengthMax));

                        retval.append("Validator.addValidateNumChars('" + filterJS(pWorkerName + pParameter.getHTMLName()) + "', '" 
                        		+ filterJS(typedParameter.getLengthRangeErrorMsg()) + "', '" 
                                + min + "', '" + max + "');\n");
                    }

                    // Can this pParameter hold some multiplicity?
                    if (pParameter.isMultiplicity()) {

                        // Tell this node that it allows multiplicity
                        retval.append(nodeName + ".setAllowsMultiplicity(true);\n");
                    }
                }

                // Custom parameters may carry their own validation script
                if (pParameter instanceof CustomParameter) {

                    // This is a CustomParameter, so we can use customised validation
                    CustomParameter typedParameter = (CustomParameter) pParameter;

                    // Do we have customised validation?
                    if (typedParameter.getValidationScript() != null) {

                        // The default error text is written as a literal. The validation script is
                        // inserted as given, without filterJS. Each extra parameter becomes
                        // another quoted argument; e.g. two parameters give '...', 'script', 'a',
                        // 'b'.
                        retval.append("Validator.addValidateCustom('" + filterJS(pWorkerName + pParameter.getHTMLName()) + "', '");

                        // Add the customised error message or a default one
                        if (typedParameter.getValidationErrorMsg() != null) {

                            retval.append(filterJS(typedParameter.getValidationErrorMsg()) + "', '");

                        } else {

                            retval.append("The content of this field is invalid.', '");
                        }

                        // The script we'll use as validation. This JS function will be added
                        // to evaluate script
                        retval.append(typedParameter.getValidationScript());

                        String[] params = typedParameter.getValidationScriptParameters();

                        // Are the parameters set?
                        if (params != null && params.length > 0) {

                            for (int i = 0; i < params.length; i++) {

                                retval.append("', '" + params[i]);
                            }
                        }

                        retval.append("');\n");
                    }
                }
            }
        } else { // Display String is null!!

            if (sLogger != null) {

                sLogger.writeWarning(sName, "displayParameterFamily: display output is null!!" + pParameter);
            }
        }

        // Acquire the list of the sChildren of this node if it has any
        Vector subParameters = pParameter.getChildren();

        // Children are numbered from 1. The counter advances only for Parameter children; any
        // other child type aborts the whole display with an exception.
        if (subParameters != null && !subParameters.isEmpty()) {

            Object child = null;

            // Keep track of the index whatever the types of sChildren this sParameter has
            int subParameterId = 1;
            for (int i = 0; i < subParameters.size(); i++) {
                child = subParameters.elementAt(i);

                // Any ol' plain child, display it
                if (child instanceof Parameter) {

                    retval.append(displayParameterFamily((Parameter)child, pWorkerName, pTree, nodeName, subParameterId++, pFamily, pLevel));

                } else { // Child is not the parameter type!

                    if (sLogger != null) {
                        sLogger.writeError(sName,  "displayParameterFamily: Child is not of type Parameter : " + child);
                    }

                    throw new ParameterException("ParametersDisplayer: displayParameterFamily: Error displaying parameter. Child is not of type Parameter .");
                }
            }
        }

        return retval.toString();
    }

    /**
     * Creates the JavaScript suitable to create the HTML display of the provided
     * Vector of parameters.  This display is added to worker's portlet, so the 
     * control HTML is viewable and settable.
     * 
     * @param pParameters The parameters to display
     * @param pFamily The family of sParameters that should not be displayed.  
     * The display of a family family can be skipped by setting the family of the sParameter to 
     * this string.  The control results will then not contain any information about this sParameter.
     * If null all families are displayed.
     * @param pLevel The maximum pLevel of sParameters to display.  Any sParameter whose pLevel is over 
     * this pLevel will not be displayed.  Use -1 to avoid any filtering.
     * 
     * @return The javascript code suitable for display of the parameters, or the
     * javascript that displays the error if one parameter could not be displayed
     */
    public static String displayParameters(Vector pParameters, String pFamily, int pLevel) {

        StringBuffer retval = new StringBuffer("");

        if (pParameters == null || pParameters.isEmpty()) {

            return retval.toString();
        }

        // All top-level parameters here are rendered with the shared prefix "SHaReD:".
        String workerName = iSharedPrefix + iWorkerDelimiter;

        int selectListIndex = 1;

        // The first sParameter is a dummy placeholder
        String node = "parameter";

        String heading = "Shared Parameters";

        // Each tree contains one dummy parameter
        retval.append("\nvar " + node + " = new CollapsibleTreeNode(" + sSharedTree + ", null);\n");
        retval.append(node + ".addDisplayLine('" + heading + "');\n");

        StringBuffer temp = new StringBuffer("");

        // Display each parameter in this list as a collapsible tree
        for (int i = 0; i < pParameters.size(); i++) {

            // For each parameter of the list, call a recursive function since
            // parameters can be nested to any pLevel
            try {
                // Each element is cast to Parameter, so a non-Parameter element throws
                // ClassCastException, which is not caught here.
                temp.append(VCUIDisplayer.displayParameterFamily((Parameter) pParameters.elementAt(i), workerName, sSharedTree, node,
                        selectListIndex++, pFamily, pLevel));
            } catch (ParameterException e) {
                // On the first ParameterException, all output built so far is discarded and only
                // the error script is returned.
                return VCUIDisplayer.displayError(e.getMessage());
            }
        }

        // Are there any displayed parameters in this worker's parameters?
        if (temp.length() <= 0) {

            if (sLogger != null) {
                sLogger.writeWarning(sName, "displayParameters: All parameters have been filtered out. Family=" + pFamily + "; Level=" + pLevel);
            }

            // No parameters are displayed, return an empty String
            return "";
        }

        // Add the parameters to the Worker's return
        retval.append(temp.toString());

        return retval.toString();
    }

    /**
     * Create a piece of JavaScript that displays one given error message.  This is used to report
     * error to the client.
     * 
     * @param pMessage The message to display
     * 
     * @return The JavaScript declaration that loads and displays the error message
     */
    public static String displayError(String pMessage) {

        StringBuffer retval = new StringBuffer();

        retval.append("\nWorkersTarget.open();\n");

        // The message is escaped with SimpleParameter.filter before it is placed in the quoted
        // string.
        retval.append("WorkersTarget.writeln('" + SimpleParameter.filter(pMessage) + "');\n");

        retval.append("WorkersTarget.close();\n");

        // The trailing return statement means this output must be placed inside a JavaScript
        // function body.
        retval.append("return;\n");

        return retval.toString();
    }

}
