/*
 * Reflection helpers that find a method or field by name on an object's class or any superclass up
 * to, but not including, Object. They force the member accessible and then invoke, read or write
 * it. The lookups return null when nothing matches; invokeMethod then returns null, while the
 * field accessors throw IllegalArgumentException. The first class in the chain that declares a
 * match wins, so a subclass member hides a superclass member of the same name.
 */
package com.dalreno.lkslib.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */

public class ReflectionUtils {
    //-------------------Methods-------------------------

    public static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        //循环向上转型，获得对应的DeclaredMethod，因为有可能是继承的父类的方法
        Class clazz = object.getClass();
        // Stopping before Object means members declared only on Object, such as toString, are
        // never found. Interfaces are not searched either, so default methods are not found. Each
        // miss throws NoSuchMethodException, which is caught so the loop can move up one level.
        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
            }

        }
        return null;
    }

    public static Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes, Object[] parameters) {
        //根据[目标对象、方法名、参数类型]获取方法。
        Method method = getDeclaredMethod(object, methodName, parameterTypes);

        if (method != null) {
            //私有方法不能直接调用，需要设置下：
            method.setAccessible(true);
            try {
                // A null result can mean a void method, a method that returned null, a missing
                // method, or an argument or access error that was printed.
                return method.invoke(object, parameters);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // Exceptions thrown by the target method itself are rethrown unchecked with their
                // original cause. The argument and access errors caught above are only printed,
                // after which the method returns null.
                throw new RuntimeException(e.getCause());
            }
        }
        return null;
    }

    //--------------------Fields---------------------------
    public static Field getDeclaredField(Object object, String fieldName) {
        Field field = null;
        //循环向上转型，获取对象的DeclaredField，
        Class clazz = object.getClass();
        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                // Fields are matched by name only, so the first class up the chain that declares
                // that name supplies the field.
                field = clazz.getDeclaredField(fieldName);
                return field;
            } catch (Exception e) {
                //这里甚么都不用做！并且别的异常也不能抛出去。
            }
        }

        return null;
    }

    /**
     * 直接设置对象属性值, 无视private/protected/public
     */
    public static void setFieldValue(final Object object, final String fieldName, final Object value) {
        Field field = getDeclaredField(object, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
        }
        //强制设置访问权限
        field.setAccessible(true);

        try {
            // A value of the wrong type, or null for a primitive field, throws
            // IllegalArgumentException, which is printed and ignored, leaving the field unchanged.
            field.set(object, value);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取对象属性值，无视private/protected/public
     */
    public static Object getFieldValue(final Object object, final String fieldName) {
        Field field = getDeclaredField(object, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
        }

        //强制访问
        field.setAccessible(true);

        Object result = null;
        try {
            // Primitive field values come back boxed, e.g. an int field is returned as an Integer.
            result = field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
