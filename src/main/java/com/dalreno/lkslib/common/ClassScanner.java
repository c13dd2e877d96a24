/*
 * Turns a package name into instances of its registration classes. Names are gathered from class
 * loader resources, or from the app's dex file when that finds nothing. Each class is then loaded,
 * checked against the wanted type and created with its no-argument constructor. Failures while
 * scanning or loading are logged, never thrown, so a caller gets whatever instances could be made,
 * possibly none.
 */
package com.dalreno.lkslib.common;

import android.content.Context;
import android.util.Log;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Finds the registration classes of one package (Router, AppModuleInit, DBClassInit, LKsUrlInit)
 * through the class loader's resources, a directory or a jar, or on a device in the app's dex
 * files, and makes one of each.
 */
public class ClassScanner {

    /**
     * Every concrete top-level class of pkg (not its sub-packages) that is a type, in name order.
     */
    public static <T> List<T> instances(Context context, String pkg, Class<T> type) {
        ClassLoader loader = ClassScanner.class.getClassLoader();
        String path = pkg.replace('.', '/');
        // Sorted and without repeats, so instances come in class-name order whatever the source.
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                // A directory of class files, as when classes run unpacked.
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    if (files != null) {
                        for (String file : files) {
                            addName(names, pkg, file);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    // Inside a jar, entries are filtered by path instead of listed per directory.
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        // Keeps direct children only. For path a/b, "a/b/C.class" passes, while
                        // "a/b/c/D.class" fails because a slash follows the prefix.
                        if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) {
                            addName(names, pkg, name.substring(path.length() + 1));
                        }
                    }
                }
            }
            if (names.isEmpty()) {
                // When the resources gave no names, the package's classes are read from the app's
                // code file as dex.
                Enumeration<String> entries = new DexFile(context.getPackageCodePath()).entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement();
                    // Applies the same direct-children rule with dots, and the $ check drops
                    // nested and anonymous classes.
                    if (name.startsWith(pkg + ".") && name.indexOf('.', pkg.length() + 1) < 0 && name.indexOf('$') < 0) {
                        names.add(name);
                    }
                }
            }
        } catch (Exception e) {
            // A scan failure keeps the names found so far, and loading still runs on them.
            Log.e("ClassScanner", "scan " + pkg, e);
        }
        List<T> result = new ArrayList<>();
        for (String name : names) {
            try {
                // Passing true runs static initializers as the class loads.
                Class<?> clazz = Class.forName(name, true, loader);
                if (type.isAssignableFrom(clazz) && !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
                    // newInstance needs an accessible no-argument constructor. A class without one
                    // is logged and skipped.
                    result.add(type.cast(clazz.newInstance()));
                }
            } catch (Throwable t) {
                Log.e("ClassScanner", "load " + name, t);
            }
        }
        return result;
    }

    private static void addName(TreeSet<String> names, String pkg, String file) {
        // Takes only top-level class files and turns "Router.class" into pkg + ".Router".
        if (file.endsWith(".class") && file.indexOf('$') < 0) {
            names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
