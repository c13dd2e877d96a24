/*
 * Runs DBClassProcessor through the JDK compiler on a source file written at test time, then
 * inspects the generated class or the errors reported. For an enabled entity the test expects an
 * addClass call. For each @DBUpdate field it expects an upgrade entry of version, SQL and class,
 * with a nested entity using its own table. A DBUpdate on an entity whose DBClass value is false
 * must produce an error.
 */
package com.dorletro.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DBClassProcessorTest {
    /**
     * A fresh folder for each test, removed afterwards, holds both the source and the generated
     * files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void annotatedEntityGivesModuleDbWithAddClassAndAlterTable() throws Exception {
        File src = tmp.newFile("Note.java");
        Files.write(src.toPath(), ("package t;\n"
                + "import com.dorletro.annotation.*;\n"
                + "@DBClass(value = true, tabName = \"note\")\n"
                + "public class Note {\n"
                + "    @DBUpdate(type = UpdateType.ADD, version = 2, dateType = DateType.TEXT) String title;\n"
                + "    @DBUpdate(type = UpdateType.DELETE, version = 3, dateType = DateType.TEXT) String old;\n"
                + "    @DBClass(value = true, tabName = \"tag\")\n"
                + "    public static class Tag {\n"
                + "        @DBUpdate(type = UpdateType.ADD, version = 4, dateType = DateType.TEXT) String name;\n"
                + "    }\n"
                + "}\n").getBytes(StandardCharsets.UTF_8));
        File out = tmp.newFolder("gen");
        // An empty string means the processor reported no errors.
        assertEquals("", errors(src, out));

        // The option -AmoduleName=x gives the generated class the name xDb, written under the
        // com/dalreno/mylibrary/dbclass path in the -s folder.
        String gen = new String(Files.readAllBytes(new File(out, "com/dalreno/mylibrary/dbclass/xDb.java").toPath()), StandardCharsets.UTF_8);
        assertTrue(gen, gen.contains("class xDb implements IDBInitHelper"));
        assertTrue(gen, gen.contains("DBInitUtil.addClass(Note.class)"));
        assertTrue(gen, gen.contains("addUpDateHelperBean(2,\"ALTER TABLE `note` ADD COLUMN title TEXT;\",Note.class)"));
        // DELETE yields an entry whose SQL is the empty string, at its version 3.
        assertTrue(gen, gen.contains("addUpDateHelperBean(3,\"\",Note.class)"));
        // A nested entity finds its own table.
        assertTrue(gen, gen.contains("addUpDateHelperBean(4,\"ALTER TABLE `tag` ADD COLUMN name TEXT;\",Note.Tag.class)"));
    }

    @Test
    public void updateOnADisabledEntityNamesItsFailure() throws Exception {
        File src = tmp.newFile("Off.java");
        Files.write(src.toPath(), ("package t;\n"
                + "import com.dorletro.annotation.*;\n"
                + "@DBClass(value = false, tabName = \"off\")\n"
                + "public class Off {\n"
                + "    @DBUpdate(type = UpdateType.ADD, version = 2, dateType = DateType.TEXT) String title;\n"
                + "}\n").getBytes(StandardCharsets.UTF_8));
        String errors = errors(src, tmp.newFolder("gen"));
        // Only the start of the message, the annotation's name, is checked.
        assertTrue(errors, errors.startsWith("DBUpdate: "));
    }

    /** Runs only the processor over one source; returns the compile errors, one a line. */
    private static String errors(File src, File out) {
        // getSystemJavaCompiler gives null on a runtime without a compiler, so these tests need a
        // JDK.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        StandardJavaFileManager files = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8);
        DiagnosticCollector<JavaFileObject> found = new DiagnosticCollector<>();
        // -proc:only runs annotation processing without compiling classes, -s sets where generated
        // sources go, and the test's own classpath lets the com.dorletro.annotation types resolve.
        JavaCompiler.CompilationTask task = javac.getTask(null, files, found,
                Arrays.asList("-proc:only", "-AmoduleName=x", "-s", out.getPath(),
                        "-classpath", System.getProperty("java.class.path")),
                null, files.getJavaFileObjects(src));
        // Setting the processor list directly skips service discovery, so only DBClassProcessor
        // runs.
        task.setProcessors(Collections.singletonList(new DBClassProcessor()));
        task.call();
        StringBuilder errors = new StringBuilder();
        for (Diagnostic<?> d : found.getDiagnostics()) {
            // Warnings and notes are dropped; getMessage(null) uses the default locale.
            if (d.getKind() == Diagnostic.Kind.ERROR) errors.append(d.getMessage(null)).append('\n');
        }
        return errors.toString();
    }
}
