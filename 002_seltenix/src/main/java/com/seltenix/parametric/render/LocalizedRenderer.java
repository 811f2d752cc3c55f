/*
 * Base for renderers that need localized strings. It keeps an optional locale and lazily loads a
 * ResourceBundle for it, falling back to the JVM default locale when none is set. Setting a
 * different locale drops the cached bundle, so the next getResourceBundle call reloads it.
 */
package com.seltenix.parametric.render;

import java.util.Locale;
import java.util.ResourceBundle;

public abstract class LocalizedRenderer
  implements Renderable
{
  private Locale _locale;
  private ResourceBundle _bundle;
  
  protected LocalizedRenderer()
  {
  }
  
  public Locale getLocale()
  {
    if ( _locale == null )
    {
      return Locale.getDefault();
    }
    return _locale;
  }
  
  public void setLocale( Locale locale )
  {
    synchronized ( this )
    {
      if ( _locale == null || !_locale.equals( locale ) )
      {
        _locale = locale;
        _bundle = null;
      }
    }
  }
  
  public synchronized ResourceBundle getResourceBundle()
  {
    if ( _bundle == null )
    {
      // The bundle base name comes from the RendererResource class, which is looked up once and
      // cached in the static field; if that class is missing, a NoClassDefFoundError is thrown.
      _bundle = 
        ResourceBundle.getBundle( 
          ( rendererResourceClass != null ? 
            rendererResourceClass :
            ( rendererResourceClass = loadClass( "com.seltenix.parametric.render.resource.RendererResource"))).getName(),
          getLocale() );
    }
    return _bundle;
  }
  
  public abstract String renderOut();
  public abstract void setRenderFormat( RenderFormat format );
  
  /* Cached class of the renderer resource bundle */
  
  static Class rendererResourceClass;
  
  static Class loadClass( String className )
  {
    try 
    {
      return Class.forName( className );
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }
}
