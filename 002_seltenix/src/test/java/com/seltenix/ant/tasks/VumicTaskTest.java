/*
 * Runs VumicTask through a real Ant Project, configured from a build file written into a temporary
 * directory, and inspects what it leaves there. One test checks that a skeleton source and its
 * compiled class appear for a service interface. The other checks that a class that is not an
 * interface, and an interface with a method of more than one argument, both fail the build with a
 * telling message.
 */
package com.seltenix.ant.tasks;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** VumicTask run by Ant from a build file generates and compiles the skeleton of an interface. */
class VumicTaskTest {

	/**
	 * The placeholders are filled from the user properties set in run. The mkdir calls create the
	 * package folder under gen and the out folder before vumic writes into them, and keepSource
	 * leaves the generated source in place.
	 */
	static final String BUILD = "<project name='vumic' default='skel'>\n"
			+ "  <path id='project.class.path'><pathelement path='${classes}'/></path>\n"
			+ "  <taskdef name='vumic' classname='com.seltenix.ant.tasks.VumicTask'/>\n"
			+ "  <target name='skel'>\n"
			+ "    <mkdir dir='${gen}/${package.dir}'/><mkdir dir='${out}'/>\n"
			+ "    <vumic interface='${interface}' srcdir='${gen}' destdir='${out}' keepSource='true'/>\n"
			+ "  </target>\n"
			+ "</project>\n";

	private static Project run(Path dir, String iface) throws Exception {
		File build = dir.resolve("build.xml").toFile();
		Files.write(build.toPath(), BUILD.getBytes("UTF-8"));
		Project p = new Project();
		// Points the build at the directory or jar that VumicTask was loaded from, so the taskdef
		// can load the task class.
		p.setUserProperty("classes", new File(VumicTask.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
		p.setUserProperty("gen", dir.resolve("gen").toString());
		p.setUserProperty("out", dir.resolve("out").toString());
		p.setUserProperty("interface", iface);
		// the skeleton is written beside the interface's source, in its package folder below srcdir
		p.setUserProperty("package.dir", iface.substring(0, iface.lastIndexOf('.')).replace('.', '/'));
		// init defines Ant's core tasks such as mkdir and taskdef before the build file is parsed.
		// The skel target is then run by name.
		p.init();
		ProjectHelper.configureProject(p, build);
		p.executeTarget("skel");
		return p;
	}

	@Test
	void skeletonGeneratedAndCompiledForViewService(@TempDir Path dir) throws Exception {
		run(dir, "com.seltenix.view.service.ViewService");
		// The skeleton's name is Urid, then the interface's simple name, then _Impl_Skel.
		String source = new String(Files.readAllBytes(
				dir.resolve("gen/com/seltenix/view/service/UridViewService_Impl_Skel.java")), "UTF-8");
		assertTrue(source.contains("public class UridViewService_Impl_Skel extends AbstractSkel implements ViewService"));
		assertTrue(source.contains("xmit(null,arg,out,false);"));
		// The compiled class lands in destdir under the same package folder.
		assertTrue(Files.exists(dir.resolve("out/com/seltenix/view/service/UridViewService_Impl_Skel.class")));
	}

	@Test
	void onlyInterfacesWithOneArgumentMethodsAreTaken(@TempDir Path dir) {
		// DAS is refused as not an interface, and XMLStreamable is refused because one of its
		// methods takes more than one argument.
		BuildException notInterface = assertThrows(BuildException.class, () -> run(dir, "com.seltenix.admin.das.DAS"));
		assertTrue(notInterface.getMessage().contains("is not an interface"));
		BuildException twoArgs = assertThrows(BuildException.class, () -> run(dir, "com.seltenix.xml.XMLStreamable"));
		assertTrue(twoArgs.getMessage().contains("only one argument"));
	}
}
