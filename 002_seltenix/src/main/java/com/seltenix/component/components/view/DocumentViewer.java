/*
 * Renders a document by configuring the inherited retrieval handler from view and request
 * parameters, then fetching through it. drawNative sets up request parameters, picks streaming and
 * a numeric document type, clears the sub-document reference and fetches either a PDF-highlight or
 * a plain document, releasing the request parameters in every case. The boolean helpers read view
 * attributes that default to false.
 */
package com.seltenix.component.components.view;

import com.seltenix.component.components.ViewComponent;
import com.seltenix.component.components.data.Document;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.xml.VXMLGenerator;

public class DocumentViewer extends Document implements ViewComponent
{
	public static final String XML_NAME = "DocumentViewerComponent";

	public synchronized boolean drawNative(VXMLGenerator theOut, Handler theHandler) throws ComponentException
	{
		setupHighlights(theHandler);

		try
		{
			super.setupRequestParams();

			super.refreshHandler(theHandler);

			// let the documentRetriever know the documentType
			documentRetrievalHandler.setDocumentType(getDocumentType());

			// A sub-document reference forces type 0 with no key; otherwise the first true flag
			// among URL, SimpleHTML, Redirect and Unkown replaces the type pushed above, and when
			// none is true that type stays.
			if (super.hasSubDocRef() || this.isBinary())
			{
				// based on parameter to allow advanced types
				documentRetrievalHandler.setStreaming(true);

				if (super.hasSubDocRef())
				{
					documentRetrievalHandler.setDocumentType((short) 0);
					documentRetrievalHandler.setDocumentKey(null);
				}
				else
				{
					if (this.isURL())
					{
						documentRetrievalHandler.setDocumentType((short) 2);
					}
					else if (this.isSimpleHTML())
					{
						documentRetrievalHandler.setDocumentType((short) 4);
					}
					else if (this.isProxy())
					{
						documentRetrievalHandler.setDocumentType((short) 5);
					}
					else if (this.isUnknown())
					{
						documentRetrievalHandler.setDocumentType((short) 0);
					}
				}
			}
			else
			{
				// simple defaulted setting for viewers
				if (super.omitHTMLDeclaration()) // don't send an HTML header
				{
					documentRetrievalHandler.setDocumentType((short) 4);
				}
				else // send html with header
				{
					documentRetrievalHandler.setDocumentType((short) 1);
				}
				// create an override template option
				super.setTemplate(getTemplate());
			}

			super.setSubDocRef(null); // SUBDOCREF

			if (isPDFHighlight())
			{
				documentRetrievalHandler.getPDFHighlightDocument();
			}
			else
			{
				documentRetrievalHandler.getDocument();
			}
		}
		catch (ComponentException ce)
		{
			throw ce;
		}
		catch (NullPointerException npe)
		{
			// Any null pointer during setup or retrieval is reported as a server specification
			// problem, whatever its real cause.
			npe.printStackTrace();
			throw new ComponentException("Server spec not specified or incorrect");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new ComponentException(e);
		}
		finally
		{
			super.invalidateRequestParams();
		}
		return true;
	}

	public boolean isBinary()
	{
		// Binary by default: only ConvertToHTML set to true leads drawNative to the non-streaming
		// branch.
		boolean convertToHTML = getViewParams().getBooleanAttribute("ConvertToHTML", false);

		return !convertToHTML;
	}

	public short getDocumentType() throws ComponentException
	{
		// -11 marks "no type yet" and is also what remains when the inherited lookup throws.
		short retVal = -11;

		Exception orig = null;
		
		try
		{
			retVal = super.getDocumentType();
		}
		catch (Exception e)
		{
			orig = e;
		}
		try
		{
			// Example: the inherited lookup throws, retVal stays -11, so the DocumentType view
			// attribute, default "3", is resolved instead; if that succeeds, the first error is
			// dropped, and any other inherited value is returned as is.
			if (retVal == -11)
				return resolveDocumentType(getViewParams().getStringAttribute("DocumentType", "3"));
			else
				return retVal;
		}
		catch (Exception e2)
		{
			e2.printStackTrace();

			if (orig == null)
				throw new ComponentException(e2.getMessage());
			else
				throw new ComponentException("Both tries to resolve document type failed with 1[" + (orig == null ? " Unknown document type" : orig.getMessage()) +  "] 2[" + (e2 == null ? "No Errors" : e2.getMessage()) + "]");
		}
	}

	public String getTemplate()
	{
		return getViewParams().getStringAttribute("HTMLExportTemplate");
	}

	public boolean isSimpleHTML()
	{
		return getViewParams().getBooleanAttribute("SimpleHTML", false);
	}

	public boolean isURL()
	{
		return getViewParams().getBooleanAttribute("URL", false);
	}

	public boolean isProxy()
	{
		return getViewParams().getBooleanAttribute("Redirect", false);
	}

	public boolean isUnknown()
	{
		return getViewParams().getBooleanAttribute("Unkown", false);
	}

	public boolean isPDFHighlight()
	{
		try
		{
			String highlightPDF = getApp().getServlet().getParameter("highlightPDF");

			if (highlightPDF == null) 
				return false;
				
			// After trimming and lower-casing, any value starting with t enables it, so "True" or
			// " t" count but "yes" does not; a missing parameter or any exception gives false.
			if (!highlightPDF.trim().toLowerCase().startsWith("t")) 
				return false;

			return true;
		}
		catch (Exception ex)
		{
		}

		return false;
	}

	public boolean isGatewayKey()
	{
		// The view attribute decides only when the inherited document has no gateway key.
		if (super.getGatewayKey() == null)
			return getViewParams().getBooleanAttribute("GatewayKey", false);
		else
			return super.isParamGatewayKey();
	}
}
