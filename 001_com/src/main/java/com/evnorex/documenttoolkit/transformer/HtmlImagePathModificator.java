package com.evnorex.documenttoolkit.transformer;

import com.quiotix.html.parser.HtmlDocument;
import com.quiotix.html.parser.HtmlParser;
import com.quiotix.html.parser.HtmlVisitor;
import com.quiotix.html.parser.ParseException;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Vector;

/**
 * This is a convenience class, that facilitates reading in HTML files, modyf
 * ying image path attributes and storing the files.
 */
public class HtmlImagePathModificator extends HtmlVisitor {
			 
			/** the path to be inserted in front of all images in this HTML file */
			private String pathToInsert = "";
			
			/** output for modified html */
			protected PrintWriter out;
			
			/** this vector will contain all image paths of this html file */
			private Vector imagesList = null;
			

			/**
			 * Inserts pathToAdd into the image paths of the given HTML file
			 */
			public synchronized void addInitialImagesPath(String fileToModify , String pathToAdd)
					  throws java.io.IOException, ParseException
			{
						
						// The whole document is parsed into memory and the reader closed before
						// the FileWriter on the same path is opened. FileWriter truncates the
						// file, so opening it first would leave nothing to parse.
						FileReader fr = new FileReader(fileToModify);
						HtmlDocument document = new HtmlParser(fr).HtmlDocument();
						pathToInsert = pathToAdd;
						fr.close();
						out = new PrintWriter(new FileWriter(fileToModify));
						document.accept(this);
			}			
			 			
			/**
			 * Inserts pathToAdd into the image paths of the HTML read from inStream
			 * and writes the result to outStream
			 */
			public synchronized void addInitialImagesPath(InputStream inStream ,
					  OutputStream outStream , String pathToAdd) throws IOException, ParseException
			{
						// The input stream is closed here. The output stream is not closed and is
						// only flushed through finish().
						HtmlDocument document = new HtmlParser(inStream).HtmlDocument();
						pathToInsert = pathToAdd;
						inStream.close();
						out = new PrintWriter(outStream);
						document.accept(this);
			}

			/**
			 * Returns all image paths for a given html file
			 */
			public Vector getImagesList(File htmlFile)
					  throws java.io.IOException, ParseException
			{
						FileReader fr = new FileReader(htmlFile);
						// Setting this list also turns on collection of image paths in visit(Tag).
						// The field stays non-null afterwards, so later rewrite calls on this
						// instance also append to it.
						imagesList = new Vector();
						HtmlDocument document = new HtmlParser(fr).HtmlDocument();
						fr.close();
						// The rewritten HTML goes to a throwaway buffer, because only the list of
						// image paths is wanted.
						out = new PrintWriter(new CharArrayWriter());
						document.accept(this);
						out.close();
						return imagesList;
			}
			
			/**
			 * IMG tags are rebuilt in self-closing form, with only SRC changed and a space after
			 * each attribute. Every other tag is printed unchanged.
			 */
			public void visit(HtmlDocument.Tag t) {
						
						if (t.tagName.equalsIgnoreCase("IMG")) {
									
									out.print("<" + t.tagName + " "); //print the image tag
									
									Iterator i = t.attributeList.attributes.iterator();//loop over the attributes of that tag
									while (i.hasNext()) {
												HtmlDocument.Attribute a = (HtmlDocument.Attribute) i.next();
												if (a.name.equalsIgnoreCase("SRC")) { //this is the image attribute
															
															//print attribute and modified value to the html output document
															out.print(a.name + "=" + insertInto(pathToInsert , a.value) +" ");
															
															/*
															 * add the original image path value to the images list
															 * if the list is in use. The list is in use if the object 
															 * is used for gathering an images list (rather than
															 * storing modified html files, thus the list must not
															 * be null.
															 */
															if (imagesList != null) {
																		String imgSrc = a.value; //default source
																		// A value that opens with a quote is taken to end
																		// with one as well. Both ends are cut off, so the
																		// list holds the bare path.
																		if (a.value.startsWith("\"")) { //make sure quotes are removed from path
																					imgSrc = a.value.substring(1 , a.value.length()-1);
																		}
																		imagesList.addElement(imgSrc);
															}
												} else 
															out.print(a.name + "=" + a.value +" ");
									}
									out.print("/>");
						} else {
									out.print(t);
						}
			}
			
			public void finish() {
						out.flush();
			}
			 public void visit(HtmlDocument.EndTag t) {
						out.print(t);
			}
			public void visit(HtmlDocument.Comment c) {
						out.print(c);
			}
			public void visit(HtmlDocument.Text t) {
						out.print(t);
			}
			public void visit(HtmlDocument.Newline n) {
						out.println();
			}
			public void visit(HtmlDocument.Annotation a) {
						
						out.print(a);
			}
			
			/**
			 * Always returns a double-quoted value with s put before the path. For example, s
			 * "img/" with "\"a.gif\"" or with a.gif gives "\"img/a.gif\"".
			 */
			private String insertInto(String s , String value) {
						//check if value starts with a quote " then insert into the second position:
						if (value.startsWith("\"")) {
							  return "\""+s +  value.substring(1 , value.length());
						} else {
							  return "\""+s +  value +"\"";
						}					  			
			}
}
