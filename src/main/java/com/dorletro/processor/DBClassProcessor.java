/*
 * Annotation processor that turns @DBClass entities and @DBUpdate fields into one Java class whose
 * register method feeds DBInitUtil. init reads the optional moduleName option. process first walks
 * the enabled @DBClass types, records each one's backtick-quoted table name and JavaPoet ClassName
 * under its reflection name, and adds one addClass call per type. It then walks the @DBUpdate
 * fields, looks up each field's entity in those maps, and adds an addUpDateHelperBean call
 * carrying the version, the SQL text and the entity class. Finally it writes the class named
 * moduleName plus Db into the dbclass package.
 */
package com.dorletro.processor;

import com.dorletro.annotation.DBClass;
import com.dorletro.annotation.DBUpdate;
import com.dorletro.annotation.DateType;
import com.dorletro.annotation.UpdateType;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.Elements;
import javax.tools.Diagnostic;

/**
 * 1.process函数 : 每个编译单元都被调用，去处理@DBClass与@DBUpdate注解
 * 2.getSupportedAnnotationTypes : 声明我们的注解处理器要处理的注解类型
 * 3.getSupportedSourceVersion : 声明我们的注解处理器支持哪些版本的源代码
 */
public class DBClassProcessor extends AbstractProcessor {
    /**
     * Package of the emitted class; together with moduleName it forms the class's full name.
     */
    private static final String PACKAGE_OF_GENERATE_FILE = "com.dalreno.mylibrary.dbclass";
    Elements elementUtils;
    /**
     * Default name prefix used when no moduleName option is passed, which gives a class named
     * appDb.
     */
    String moduleName = "app";
    //IDBInitHelper 接口的全类名
    private String IDBCLASS_ROOT = "com.dalreno.lkslib.dbmanager.IDBInitHelper";
    private Filer filer;
    private Messager messager;
    private Elements elements;

    Map<String, String> tableNameMap = new HashMap<>();
    Map<String, ClassName> classNameMap = new HashMap<>();

    @Override
    public synchronized void init(ProcessingEnvironment env) {
        super.init(env);
        messager = env.getMessager();
        filer = env.getFiler();
        elements = processingEnv.getElementUtils();
        Map<String, String> options = this.processingEnv.getOptions();
        elementUtils = processingEnv.getElementUtils();
        // Processor options come from -A compiler arguments, for example -AmoduleName=user sets
        // moduleName to user; a missing key leaves the default.
        if (!options.isEmpty()) {
            String option = options.get("moduleName");
            if (option != null) {
                moduleName = option;
            }
        }
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // An empty set means none of the supported annotations occur in this round, so no class is
        // built or written.
        if (annotations.isEmpty()) {
            return false;
        }
        // 获取所有被 @DBClass 注解的 元素集合
        Set<? extends Element> dbClasses = roundEnv.getElementsAnnotatedWith(DBClass.class);
        Set<? extends Element> dbUpdates = roundEnv.getElementsAnnotatedWith(DBUpdate.class);
        // Logs both element sets as warnings so they show up in the build output.
        messager.printMessage(Diagnostic.Kind.WARNING, "Printing:>>>>>>>DBUpdate " + dbUpdates.toString());
        messager.printMessage(Diagnostic.Kind.WARNING, "Printing:>>>>>>>DBUpdate " + dbClasses.toString());

        //生成的类有且仅有一个函数 : register
        MethodSpec.Builder methodBuilder = MethodSpec.methodBuilder("register")
                .addAnnotation(Override.class)
                .addModifiers(Modifier.PUBLIC);

        //获取实体对应的表名
        for (Element classElement : dbClasses) {
            DBClass dbClass = classElement.getAnnotation(DBClass.class);//注解

            // Only types with value true are registered; a type with false gets no map entries, so
            // @DBUpdate fields inside it find nothing on lookup.
            if (dbClass.value()) {
                // Wraps the name in backticks for SQL, so a tabName of user becomes `user`.
                String tableName = "`" + dbClass.tabName() + "`";

                ClassName className = ClassName.get((TypeElement) classElement);
                // reflectionName writes nested types with $, as in Outer$Inner, which matches the
                // key built later from the field's enclosing element.
                tableNameMap.put(className.reflectionName(), tableName);
                classNameMap.put(className.reflectionName(), className);
                // $T lets JavaPoet print the type and add its import to the emitted file.
                methodBuilder.addStatement("com.dalreno.lkslib.dbmanager.DBInitUtil.addClass($T.class)", className);

            }
        }
        //数据库更新(添加字段)
        try {
            // This needs the @DBClass loop above to have filled both maps first. Any exception
            // stops the remaining fields and is reported as a compile error.
            for (Element element : dbUpdates) {
                DBUpdate dBUpdate = element.getAnnotation(DBUpdate.class);
                //添加的字段名
                String fieldName = element.getSimpleName().toString();
                //所在实体类名
                Element pareent = ((VariableElement) element).getEnclosingElement();
                // A field's enclosing element is its declaring type, so the TypeElement cast holds
                // and the resulting key matches the one stored in the loop above.
                String entityName = ClassName.get((TypeElement) pareent).reflectionName();

                UpdateType type = dBUpdate.type();
                int version = dBUpdate.version();
                DateType dateType = dBUpdate.dateType();

                // Only ADD builds SQL; DELETE and UPDATE keep the empty string, which is still
                // passed on to addUpDateHelperBean.
                String sql = "";
                if (type == UpdateType.ADD) {
                    // Example: field age on table `user`, with a dateType that prints as INTEGER,
                    // gives ALTER TABLE `user` ADD COLUMN age INTEGER;
                    sql = "ALTER TABLE " + tableNameMap.get(entityName) + " ADD COLUMN " + fieldName + " " + dateType.toString() + ";";
                }

                // The version and the SQL are put straight into the format string, with the SQL
                // inside double quotes, and only the entity class goes through $T; version 2 emits
                // addUpDateHelperBean(2,"ALTER TABLE ...",User.class).
                methodBuilder.addStatement("com.dalreno.lkslib.dbmanager.DBInitUtil.addUpDateHelperBean(" + version + ",\"" + sql + "\",$T.class)", classNameMap.get(entityName));
            }

        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, "DBUpdate: " + e);
        }

        // 定义好 Java文件中 类对象的结构: 类修饰符 + 类名 + 接口
        try {
            // The class name is moduleName plus Db, so user gives userDb; getTypeElement finds
            // IDBInitHelper by name, so that interface must be on the compile classpath.
            JavaFile.Builder javaFile = JavaFile.builder(PACKAGE_OF_GENERATE_FILE, TypeSpec.classBuilder(moduleName + "Db")
                    .addModifiers(Modifier.PUBLIC)
                    .addSuperinterface(ClassName.get(elements.getTypeElement(IDBCLASS_ROOT)))
                    .addMethod(methodBuilder.build()).build());
            // An IOException here is only printed and is not reported through messager, so a
            // failed write does not fail the build.
            javaFile.build().writeTo(filer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returning false leaves the annotations unclaimed, so other processors may handle them
        // too.
        return false;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        // The compiler matches supported types by canonical name, so both annotations are listed
        // that way.
        Set<String> types = new HashSet<>();
        types.add(DBClass.class.getCanonicalName());
        types.add(DBUpdate.class.getCanonicalName());
        return types;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Reports the newest source version the running compiler supports instead of a fixed one.
        return SourceVersion.latestSupported();
    }
}
