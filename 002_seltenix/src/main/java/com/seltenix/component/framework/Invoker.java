/*
 * Maps attribute names and values onto component objects through reflection. setPropertyToObject
 * and getPropertyFromObject look up public set, add or get methods named after the property,
 * optionally taking a Handler first and, for setters, a Properties last. When no method matches,
 * they fall back to the AnyParameter interface. transformObjectType converts incoming values to
 * the parameter type by wrapping or unwrapping arrays, going through toString and calling a String
 * constructor, and uses the PRIMITIVE_ constants to find the wrapper class for a primitive type.
 * Reflection failures and exceptions thrown by invoked methods are rethrown as ComponentException.
 */
package com.seltenix.component.framework;

import com.seltenix.component.handlers.Handler;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

public class Invoker
{
	/**
	 * This prefix is joined with the upper-cased primitive type name to select one of the
	 * PRIMITIVE_ constants by field name in transformObjectType.
	 */
	private static final String _primitive = "PRIMITIVE_";

	/**
	 * Each constant maps a primitive type to its wrapper class. The cache fields read here are
	 * declared later without initializers, so they hold null at this point and the assignment made
	 * here is not overwritten.
	 */
	public static final Class PRIMITIVE_INT = 
		Invoker.integerClass == null ? 
			Invoker.integerClass = classForName("java.lang.Integer") : Invoker.integerClass;

	public static final Class PRIMITIVE_LONG = 
		Invoker.longClass == null ? 
			Invoker.longClass = classForName("java.lang.Long") : Invoker.longClass;

	public static final Class PRIMITIVE_DOUBLE = 
		Invoker.doubleClass == null ? 
			Invoker.doubleClass = classForName("java.lang.Double") : Invoker.doubleClass;

	public static final Class PRIMITIVE_FLOAT = 
		Invoker.floatClass == null ? 
			Invoker.floatClass = classForName("java.lang.Float") : Invoker.floatClass;

	public static final Class PRIMITIVE_BYTE = 
		Invoker.byteClass == null ? 
			Invoker.byteClass = classForName("java.lang.Byte") : Invoker.byteClass;

	public static final Class PRIMITIVE_CHAR = 
		Invoker.characterClass == null ? 
			Invoker.characterClass = classForName("java.lang.Character") : Invoker.characterClass;

	public static final Class PRIMITIVE_BOOLEAN = 
		Invoker.booleanClass == null ? 
			Invoker.booleanClass = classForName("java.lang.Boolean") : Invoker.booleanClass;

	public static final Class PRIMITIVE_SHORT = 
		Invoker.shortClass == null ? 
			Invoker.shortClass = classForName("java.lang.Short") : Invoker.shortClass;

	/**
	 * Lazily filled class caches; each use site loads its class through classForName the first
	 * time it is needed.
	 */
	static Class integerClass;
	static Class longClass;
	static Class doubleClass;
	static Class floatClass;
	static Class byteClass;
	static Class characterClass;
	static Class booleanClass;
	static Class shortClass;
	static Class handlerClass;
	static Class propertiesClass;
	static Class stringClass;
	static Class invokerClass;

	/**
	 * theValue must be non-null, because conversion calls getClass on it. Methods are tried in
	 * getMethods order, which Java leaves unspecified, and the first one with a usable signature
	 * is invoked. A conversion failure on that candidate propagates instead of moving on to
	 * another overload.
	 */
	public static void setPropertyToObject(Handler theHandler, Object theMethodObj, String thePropertyName, Object theValue, Properties theProps) throws ComponentException
	{
		String setName = "set";
		String addName = "add";

		setName = setName + thePropertyName;
		addName = addName + thePropertyName;

		try
		{
			// get the list of methods in the component

			Method[] methods = theMethodObj.getClass().getMethods();

			// search the list for the method to map the property with

			for (int i = 0; i < methods.length; i++)
			{
				String methodName = methods[i].getName();

				// Together these checks keep only methods named exactly set<Name> or add<Name>,
				// case-sensitive; for the property Title that means setTitle or addTitle.
				if (!(methodName.startsWith(setName) || methodName.startsWith(addName)))
					continue;
				else if (!(methodName.equals(setName) || methodName.equals(addName)))
					continue;

				Class[] paramTypes = methods[i].getParameterTypes();

				if (paramTypes.length <= 0)
					continue;

				// With two or more parameters, a first parameter accepting a Handler marks the
				// handler forms, and the value goes to the second parameter.
				if (paramTypes.length > 1 && paramTypes[0].isAssignableFrom(handlerClass == null ?
					handlerClass = classForName("com.seltenix.component.handlers.Handler") : handlerClass))
				{
					// A one-parameter setter taking a Handler or Object is handled by the value
					// forms below.
					Object newValue = transformObjectType(paramTypes[1], theValue);

					// Handler forms are (Handler, value) and (Handler, value, Properties); a
					// three-parameter method whose last type cannot take Properties is skipped.
					if (paramTypes.length == 2)
					{
						if (paramTypes[0].isAssignableFrom(handlerClass == null ?
							handlerClass = classForName("com.seltenix.component.handlers.Handler") : handlerClass))
						{
							methods[i].invoke(theMethodObj, new Object[] { theHandler, newValue });

							return;
						}
					}
					else if (paramTypes.length == 3)
					{
						if (paramTypes[0].isAssignableFrom(handlerClass == null ?
							handlerClass = classForName("com.seltenix.component.handlers.Handler") : handlerClass))
						{
							if (paramTypes[2].isAssignableFrom(propertiesClass == null ?
								propertiesClass = classForName("java.util.Properties") : propertiesClass))
							{
								methods[i].invoke(theMethodObj, new Object[] { theHandler, newValue, theProps });

								return;
							}
						}
					}
				}
				else
				{
					// Value forms are (value) and (value, Properties); the conversion runs before
					// the parameter count is checked, so a failing conversion aborts the call even
					// for a method that would then be skipped.
					Object newValue = transformObjectType(paramTypes[0], theValue);

					if (paramTypes.length == 1)
					{
						methods[i].invoke(theMethodObj, new Object[] { newValue });

						return;
					}
					else if (paramTypes.length == 2)
					{
						if (paramTypes[1].isAssignableFrom(propertiesClass == null ?
							propertiesClass = classForName("java.util.Properties") : propertiesClass))
						{
							methods[i].invoke(theMethodObj, new Object[] { newValue, theProps });

							return;
						}
					}
				}
			}

			// no method mapping the property found so check to map to anyparam

			if (theMethodObj instanceof AnyParameter)
			{
				((AnyParameter) theMethodObj).setAttribute(theHandler, thePropertyName, theValue);

				return;
			}
		}
		catch (IllegalArgumentException iae)
		{
			throw new ComponentException(iae);
		}
		catch (IllegalAccessException iae)         // setter method wasn't visible
		{
			throw new ComponentException(iae);
		}
		catch (InvocationTargetException ite)	   // setter method threw an exception
		{
			// get the exception thrown from the setter method

			Throwable t = ite.getTargetException();

			// throw the exception down so the component handles it

			throw new ComponentException(t.getMessage());
		}
		catch (SecurityException se)
		{
			throw new ComponentException(se);
		}

		// Reached only when no method matched and the object is not an AnyParameter.
		throw new ComponentException("'" + theMethodObj.getClass().getName() + "' Doesn't have any set or add method to match the attribute '" + thePropertyName + "'");
	}

	/**
	 * Getters match by the exact name get<Name> with either no parameters or one parameter that
	 * accepts a Handler; other overloads are skipped.
	 */
	public static Object getPropertyFromObject(Handler theHandler, Object theMethodObj, String thePropertyName) throws ComponentException
	{
		String getName = "get";

		getName = getName + thePropertyName;

		try
		{
			Method[] methods = theMethodObj.getClass().getMethods();

			for (int i = 0; i < methods.length; i++)
			{
				if (methods[i].getName().equals(getName))
				{
					Class[] params = methods[i].getParameterTypes();

					Object retVal = null;

					if (params.length == 0)
					{
						retVal = methods[i].invoke(theMethodObj, new Object[0]);

						return retVal;
					}
					else if (params.length == 1)
					{
						if (params[0].isAssignableFrom(handlerClass == null ?
							handlerClass = classForName("com.seltenix.component.handlers.Handler") : handlerClass))
						{
							retVal = methods[i].invoke(theMethodObj, new Object[] { theHandler });

							return retVal;
						}
					}
				}
			}
	
			// no method mapping the property found so check to map to anyparam
	
			if (theMethodObj instanceof AnyParameter)
			{
				Object obj = ((AnyParameter) theMethodObj).getAttribute(theHandler, thePropertyName);
	
				return obj;
			}
		}
		catch (IllegalArgumentException iae)
		{
			throw new ComponentException(iae);
		}
		catch (IllegalAccessException iae)         // getter method wasn't visible
		{
			throw new ComponentException(iae);
		}
		catch (InvocationTargetException ite)	   // getter method threw an exception
		{
			// get the exception thrown from the getter method

			Throwable t = ite.getTargetException();

			// throw the exception down so the component handles it

			throw new ComponentException(t.getMessage());
		}
		catch (SecurityException se)
		{
			throw new ComponentException(se);
		}

		throw new ComponentException("'" + theMethodObj.getClass().getName() + "' Doesn't have any get method to match the attribute '" + thePropertyName + "'");
	}
	
	/**
	 * Reports the return type of the getter that getPropertyFromObject would call, without
	 * invoking it; AnyParameter attributes are reported as String.
	 */
	public static Class getPropertyTypeFromObject(Object theMethodObj, String thePropertyName) throws ComponentException
	{
		String getName = "get";

		getName = getName + thePropertyName;

		try
		{
			Method[] methods = theMethodObj.getClass().getMethods();

			for (int i = 0; i < methods.length; i++)
			{
				if (methods[i].getName().equals(getName))
				{
					Class[] params = methods[i].getParameterTypes();

					if (params.length == 0)
					{
						return methods[i].getReturnType();
					}
					else if (params.length == 1)
					{
						if (params[0].isAssignableFrom(handlerClass == null ?
							handlerClass = classForName("com.seltenix.component.handlers.Handler") : handlerClass))
						{
							return methods[i].getReturnType();
						}
					}
				}
			}
			
			if (theMethodObj instanceof AnyParameter)
			{
				return stringClass == null ? stringClass = classForName("java.lang.String") : stringClass;
			}
		}
		catch (IllegalArgumentException iae)
		{
			throw new ComponentException(iae);
		}

		throw new ComponentException("'" + theMethodObj.getClass().getName() + "' Doesn't have any get method to match the attribute '" + thePropertyName + "'");
	}

	/**
	 * Matches by type, not by name: the first public method whose lower-cased name starts with set
	 * or add and whose single parameter accepts the sub-object's class receives it. theObjName
	 * appears only in the error message.
	 */
	public static void setSubObject(Object theMethodObj, String theObjName, Object theSubObject) throws ComponentException
	{
		String setName = "set";
		String addName = "add";

		try
		{
			Method[] methods = theMethodObj.getClass().getMethods();

			for (int i = 0; i < methods.length; i++)
			{
				String methodName = methods[i].getName().toLowerCase();

				if (!(methodName.startsWith(setName) || methodName.startsWith(addName)))
					continue;

				Class[] paramTypes = methods[i].getParameterTypes();

				if (paramTypes.length == 1)
				{
					if (paramTypes[0].isAssignableFrom(theSubObject.getClass()))
					{
						methods[i].invoke(theMethodObj, new Object[] { theSubObject });

						return;
					}
				}
			}
		}
		catch (IllegalArgumentException iae)
		{
			throw new ComponentException(iae);
		}
		catch (IllegalAccessException iae)         //setter method wasn't visible
		{
			throw new ComponentException(iae);
		}
		catch (InvocationTargetException ite)	   //setter method threw an exception
		{
			//get the exception thrown from the setter method
			Throwable t = ite.getTargetException();

			//throw the exception down so the component handles it
			throw new ComponentException(t.getMessage());
		}

		throw new ComponentException("'" + theMethodObj.getClass().getName() + "' Doesn't have any set or add method to match the sub object '" + theObjName + "'");
	}

	public static Object transformObjectType(Class theType, Object theValue) throws ComponentException
	{
		try
		{
			Class objectType = theValue.getClass();

			// Values already of the target type pass through unchanged; a boxed Integer is not
			// assignable to int.class, so it continues on to the string path.
			if (theType.isAssignableFrom(objectType))
				return theValue;

			Object newValue = theValue;

			if (theType.isArray() || objectType.isArray())
			{
				// Traced: String[]{"1","2"} to int[] converts each element into a new int array; a
				// single "5" to int[] becomes a one-element array; String[]{"7"} to int takes the
				// first element; an empty array gives null.
				if (theType.isArray() && objectType.isArray())
				{
					if (!theType.getComponentType().isAssignableFrom(objectType.getComponentType()))
					{
						int newLength = Array.getLength(theValue);

						Object tempArray = Array.newInstance(theType.getComponentType(), newLength);

						for (int i = 0; i < newLength; i++)
						{
							Array.set(tempArray, i, transformObjectType(theType.getComponentType(), Array.get(theValue, i)));
						}

						return tempArray;
					}
					else
						return theValue;
				}
				else if (theType.isArray())
				{
					Object tempArray = Array.newInstance(theType.getComponentType(), 1);

					Array.set(tempArray, 0, transformObjectType(theType.getComponentType(), theValue));

					theValue = tempArray;

					return theValue;
				}
				else // when actual is array and desired is a single value
				{
					int length = Array.getLength(theValue);

					if (length == 0)
						return null;
					else
					{
						Object valueFromIndex = Array.get(theValue, 0);

						theValue = transformObjectType(theType, valueFromIndex);

						return theValue;
					}
				}
			}

			// Non-strings go through toString, so an Integer 7 for a long target becomes "7" and
			// then a Long 7.
			if (!(newValue instanceof String))
			{
				// allow non-string objects to be passed through their string form
				newValue = objectType.getMethod("toString", new Class[0]).invoke(newValue, new Object[0]);
			}

			if (newValue instanceof String)
			{
				// A one-character string becomes a char directly; a longer string for char reaches
				// the primitive path, where Character has no String constructor, so a
				// ComponentException results.
				if (theType == Character.TYPE && ((String) newValue).length() == 1)
				{
					newValue = Character.valueOf(((String) newValue).charAt(0));
				}
				else if (theType.isPrimitive())
				{
					// Example: int selects the field PRIMITIVE_INT, which holds Integer, whose
					// String constructor turns "42" into Integer 42; reflection unboxes it when
					// the setter is invoked.
					Class primitiveClass = (Class) ((invokerClass == null ?
						invokerClass = classForName("com.seltenix.component.framework.Invoker") : invokerClass).getField(_primitive + theType.getName().toUpperCase())).get(null);

					Constructor primitiveConstructor = primitiveClass.getConstructor(new Class[] { stringClass == null ?
						stringClass = classForName("java.lang.String") : stringClass });

					// Passes the string form held in newValue.
					newValue = primitiveConstructor.newInstance(new Object[] { newValue });
				}
				else if (!(stringClass == null ? stringClass = classForName("java.lang.String") : stringClass).isAssignableFrom(theType))
				{
					// Any other non-String target needs a public constructor taking a single
					// String, for example java.io.File; without one, getConstructor throws
					// NoSuchMethodException.
					Constructor constructor = theType.getConstructor(new Class[] { stringClass == null ? stringClass = classForName("java.lang.String") : stringClass });

					newValue = constructor.newInstance(new Object[] { newValue });
				}
			}

			return newValue;
		}
		catch (NoSuchFieldException nfe)
		{
			throw new ComponentException(nfe);
		}
		catch (NoSuchMethodException nme)
		{
			throw new ComponentException(nme);
		}
		catch (InstantiationException ie)
		{
			throw new ComponentException(ie);
		}
		catch (IllegalArgumentException iae)
		{
			throw new ComponentException(iae);
		}
		catch (SecurityException se)
		{
			throw new ComponentException(se);
		}
		catch (IllegalAccessException iae)
		{
			throw new ComponentException(iae);
		}
		catch (InvocationTargetException ite)	   //invoked method or constructor threw an exception
		{
			// Exceptions from a called toString or constructor surface with only their message.
			Throwable t = ite.getTargetException();
  		
			//throw the exception down so the component handles it
			throw new ComponentException(t.getMessage());
		}
	}

	/**
	 * A missing class is turned into NoClassDefFoundError, an Error that none of the
	 * ComponentException wrappers catch.
	 */
	static Class classForName(String theName)
	{
		try
		{
			return Class.forName(theName);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
