/*
 * An Ant task that loads a named interface, writes Java source for a class that extends
 * AbstractSkel and implements it, and then compiles that source. execute checks the interface,
 * builds the output path from the source directory and the package, and calls writeImplementation
 * once for each public declared method. Each generated method body hands its single argument to
 * xmit. The source is compiled into the destination directory and, when a debug directory is set,
 * compiled again there with debug on.
 */
package com.seltenix.ant.tasks;

import com.seltenix.util.ReflectionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Javac;
import org.apache.tools.ant.types.Path;

public class VumicTask extends Task
{
	private File m_destDir = null;
	private File m_srcDir = null;
	private File m_debugDir = null;
	private boolean m_genstubs = false;
	/**
	 * Fully qualified interface name. execute rejects null or empty values and loads the name with
	 * Class.forName.
	 */
	private String m_interface = null;
	private boolean m_keepSource = false;

	// TaskSetter Methods
	public void setDestdir(File p_destDir)
	{
		m_destDir = p_destDir;
	}

	public void setDebugdir(File p_debugDir)
	{
		m_debugDir = p_debugDir;
	}

	public void setSrcdir(File p_srcDir)
	{
		m_srcDir = p_srcDir;
	}

	public void setInterface(String p_interface)
	{
		m_interface = p_interface;
	}

	public void setKeepSource(boolean p_keep)
	{
		m_keepSource = p_keep;
	}

	public void setGenstub(boolean p_stub)
	{
		m_genstubs = p_stub;
	}

	private static File newJavaFile(File p_dest, String p_package)
	{
		// With no package, the destination directory itself is used. Dots become separators, so
		// package com.a.b under src gives src/com/a/b on Unix.
		if(p_dest==null || p_package==null)
			return p_dest;
		p_package=p_package.replace('.',File.separatorChar);
		return new File(p_dest,p_package);
	}
	
	private static void writeImplementation(PrintStream p_out,Method p_method)
		throws IOException
	{
		p_method.getExceptionTypes();
		String methodName=p_method.getName();
		String serviceName;
		String encodingFlag;

		Class classType=p_method.getDeclaringClass();
		// the generated code refers to these constants only if the interface declares them
		try 
		{
			// getField also finds public constants inherited from superinterfaces. The generated
			// class implements the interface, so the bare name resolves there, for example
			// xmit(service_name,arg,out,false).
			classType.getField("service_name");
			serviceName="service_name";
		} 
		catch (java.lang.NoSuchFieldException e) 
		{
			serviceName="null";
		}
		try 
		{
			classType.getField("utf8EncodingAlways");
			encodingFlag="utf8EncodingAlways";
		} 
		catch (java.lang.NoSuchFieldException e) 
		{
			encodingFlag="false";
		}

		Class returnType=p_method.getReturnType();
		Class[] parameters=p_method.getParameterTypes();
		Class[] exceptionTypes=p_method.getExceptionTypes();
		// Zero parameters and two parameters both fail the whole build.
		if(parameters.length!=1)
			throw new BuildException("For Uridium bases services, there must "+
								"be only one argument.");
		Class arg=parameters[0];
		p_out.print("\tpublic ");
		if(returnType!=java.lang.Void.TYPE)
		{
			Class clazz=returnType;
			// Walks the return type's superclass chain up to RPCOut, caching that class in
			// rpcOutClass on first use. Primitive and interface return types end with clazz null,
			// so they are rejected.
			while(clazz!=null && clazz!=(rpcOutClass==null?(rpcOutClass=classForName("com.seltenix.rpc.transport.RPCOut")):rpcOutClass))
				clazz=clazz.getSuperclass();
			if(clazz==null || Modifier.isAbstract(returnType.getModifiers()))
				throw new BuildException("For Uridium bases services, return "+
									"type must be either void or a "+
									"non-abstract derived class of "+
									"RPCOut.");
			p_out.println(returnType.getName()+" ");
		}
		else
			p_out.print("void ");
		p_out.print(methodName+"("+arg.getName()+" arg) ");
		if(exceptionTypes.length>0)
		{
			p_out.print("throws ");
			int i=0;
			// With three exceptions, the loop prints the first two, each followed by a comma, and
			// the last one is printed after the loop without a comma.
			for(;i<exceptionTypes.length-1;i++)
				p_out.print(exceptionTypes[i].getName()+",");
			p_out.print(exceptionTypes[i].getName());
		}
		p_out.println("\t{\n");
		if(returnType!=java.lang.Void.TYPE)
		{
			p_out.println("\t\t"+returnType.getName()+" out=new "+
						returnType.getName()+"();");
			p_out.println("\t\txmit("+serviceName+",arg,out,"+encodingFlag+");");
			p_out.println("\t\treturn out;");
		}
		else
			p_out.println("\t\txmit("+serviceName+",arg,null,"+
						encodingFlag+");");
		p_out.println("\t}\n");
	}

	public void execute() 
		throws BuildException
	{
		if(m_interface==null || m_interface.length()==0)
			throw new BuildException("No interface specified.");

		File skelFile=null;
		PrintStream out=null;
		try 
		{
			Project prj=getProject();
			Class iface=Class.forName(m_interface);
			String packageName=ReflectionHelper.getPackageName(iface);
			if(!iface.isInterface())
				throw new BuildException(iface.toString()+" is not an "+
									"interface.");

			// The defaults are written back into the fields, so later runs of the same task
			// instance keep them.
			if(m_destDir==null)
				m_destDir=new File(System.getProperty("user.dir"));
			if(m_srcDir==null)
				m_srcDir=new File(System.getProperty("user.dir"));

			File dir=newJavaFile(m_srcDir,packageName);

			String className=ReflectionHelper.getImmediateClassName(iface.getName());
			String skelClassName="Urid"+className+"_Impl_Skel";
			skelFile=new File(dir,skelClassName+".java");

			try 
			{
				// createNewFile throws IOException when the package directory does not exist, and
				// that is reported as the generic skeleton error below.
				if(skelFile.exists())
					skelFile.delete();

				skelFile.createNewFile();
				out=new PrintStream(new FileOutputStream(skelFile));

				out.println("package "+packageName+";\n");
				out.println("import com.seltenix.rpc.transport.k2.AbstractSkel;\n\n");
				out.println("public class "+skelClassName+" extends "+
						"AbstractSkel implements "+className);
				out.println("{");
				out.println("\tpublic "+skelClassName+"()\t\t\t// constructor");
				out.println("\t{\n\t\tsuper();\n\t}");

				// getDeclaredMethods returns only methods declared on this interface, so methods
				// inherited from superinterfaces get no body in the skeleton.
				Method[] methods=iface.getDeclaredMethods();
				for(int i=0;i<methods.length;i++)
				{
					Method method=methods[i];
					if((method.getModifiers()&Modifier.PUBLIC)!=0)
						writeImplementation(out,method);
				}

				out.println("}");
				out.flush();
				out.close();

				Javac javac=new Javac();
				// Compiles the whole source directory, not only the skeleton, using the classpath
				// taken from the project reference project.class.path.
				javac.setClasspath((Path)prj.getReference("project.class.path"));
				// The same Javac task is reused for the debug pass, so settings made here carry over
				// to it. No target is set: the running compiler's own default is used.
				javac.setDestdir(m_destDir);
				String srcStr=m_srcDir.toString();
				javac.setSrcdir(new Path(prj,srcStr));
				javac.setTaskName("javac");
				javac.setOwningTarget(getOwningTarget());
				javac.setProject(prj);
				javac.execute();

				if(m_debugDir!=null)
				{
					// Only destdir and debug change here; the classpath and srcdir from the first
					// pass are kept.
					javac.setDestdir(m_debugDir);
					javac.setDebug(true);
					javac.execute();
				}

				if(!m_keepSource && skelFile!=null)
					skelFile.delete();
			}
			catch (BuildException e)
			{
				// The cleanup runs even when keepSource is set, so a failed compile leaves no
				// generated source behind.
				if(skelFile!=null)
				{
					if(out!=null)
						out.close();
					skelFile.delete();
				}
				throw e;
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw new BuildException("Cannot generate skeleton file.");
			}
		}
		catch (ClassNotFoundException e)
		{
			// Reached when Class.forName cannot load the interface from this task's class loader.
			e.printStackTrace();
			throw new BuildException(e.getMessage()); 
		}
	}

	// ************************************************************************
	// Class loading stuff
	// ************************************************************************
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Turns the checked exception into an Error so the lookup can sit inside the
			// expression in writeImplementation.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	
	/**
	 * Lazily filled cache of the RPCOut class. It stays null until the first non-void method is
	 * processed.
	 */
	static Class rpcOutClass;


}
