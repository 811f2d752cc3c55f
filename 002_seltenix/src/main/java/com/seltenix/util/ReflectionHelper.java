package com.seltenix.util;

/**
 * <P>
 * General applicable reflections functions belong here. Also functions to help
 * with name mangling for dynamic class loading: for instance there is a
 * function here to return the big name of the implementation class, including
 * package.
 * </P>
 * 
 */

public class ReflectionHelper
{

    /**
     * Returns qualified name (including in complete package and type) of
     * native implementation class given the fully qualified type string (i.e.
     * com.seltenix.api.mydomain.mycontainer.MyClass) this will return
     * com.seltenix.api.mydomain.mycontainer.JNIMyClass_Impl.
     * <P>
     * @return Fully qualified (including package) name of implementation class
     *         associated with given type.
     * @param qualifiedName
     *            includes all package and type information, for instance -
     *            "com.seltenix.yadda.MyType"
     */
    public static String getNativeImplClassName(String qualifiedName)
    {
        // A null name gives null here, while getPackageName(String) gives "" for null.
        if (qualifiedName == null)
        {
            return null;
        }
        else
        {
            // first, obtain package name
            String packageName = getPackageName(qualifiedName);
            // now create the implementation class name and add package
            String implName = "JNI" + getImmediateClassName(qualifiedName)
                    + "_Impl";
            // Example: com.seltenix.yadda.MyType gives com.seltenix.yadda.JNIMyType_Impl.
            return packageName + "." + implName;
        }
    }

    /**
     * getImplClassName:
     * Returns qualified name (including in complete package and type) of
     * implementation class given the fully qualified type string (i.e.
     * com.seltenix.api.mydomain.mycontainer.MyClass) this will return
     * com.seltenix.api.mydomain.mycontainer.UridMyClass_Impl_Skel.
     * <P>
     * @return Fully qualified (including package) name of implementation class
     *         associated with given type.
     * @param qualifiedName
     *            includes all package and type information, for instance -
     *            "com.seltenix.yadda.MyType"
     */
    public static String getImplClassName(String qualifiedName)
    {
        if (qualifiedName == null)
        {
            return null;
        }
        else
        {
            // first, obtain package name
            String packageName = getPackageName(qualifiedName);
            // now create the implementation class name and add package
            String implName = "Urid" + getImmediateClassName(qualifiedName)
                    + "_Impl_Skel";
            // Example: com.seltenix.yadda.MyType gives com.seltenix.yadda.UridMyType_Impl_Skel.
            return packageName + "." + implName;
        }
    }

    /**
     * getPackageName:
     * <P>
     * Returns fully qualified package name portion of string containing
     * fully qualified type (i.e. com.seltenix.test.MyClass).
     * 
     * @return fully qualified package name portion of string containing fully
     *         qualified type
     * @param qualifiedName
     *            includes all package and type information, for instance -
     *            "com.seltenix.yadda.MyType"
     */
    public static String getPackageName(String qualifiedName)
    {
        if (qualifiedName == null)
        {
            // Returns "" for null, unlike the Class overload, which returns null.
            return "";
        }
        // Slam out the class portion of qualifiedName
        String packageName = "";
        // The split is at the last dot: "a.b.C" gives "a.b", and "C" with no dot gives "".
        int deleterIdx = qualifiedName.lastIndexOf(".");
        if (deleterIdx != -1)
        {
            packageName = qualifiedName.substring(0, deleterIdx);
        }
        return packageName;
    }

    /**
     * Returns the immediate class name given a string containing the fully
     * qualified type (i.e. com.seltenix.test.MyClass).
     */
    public static String getImmediateClassName(String qualifiedName)
    {
        // Slam out the namespace portion of qualifiedName
        String className = "";
        // qualifiedName must not be null. "a.b.C" gives "C"; a name with no dot is returned
        // unchanged.
        int deleterIdx = qualifiedName.lastIndexOf(".");
        if (deleterIdx == -1)
        {
            className = qualifiedName;
        }
        else
        {
            className = qualifiedName.substring(deleterIdx + 1,
                    qualifiedName.length());
        }
        return className;
    }

    /**
     * Returns fully qualified package name portion of the name of the
     * given class (i.e. com.seltenix.test.MyClass).
     * 
     * @return fully qualified package name portion of the class name, or
     *         null if the class is null
     * @param qualifiedClazz
     *            the class whose package name is wanted
     */
    public static String getPackageName(Class qualifiedClazz)
    {
        if (qualifiedClazz != null)
        {
            // Class.getName marks nested classes with '$', so a.b.Outer$Inner still gives the
            // package "a.b". A class in the default package gives "".
            String qualifiedName = qualifiedClazz.getName();
            // Slam out the class portion of qualifiedName
            int idx = qualifiedName.lastIndexOf(".");
            if (idx != -1)
                return qualifiedName.substring(0, idx);
            else
                return "";
        }
        else
        {
            return null;
        }
    }

}
