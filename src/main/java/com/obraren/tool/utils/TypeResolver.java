package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 按给定的嵌套路径解析类所实现的泛型接口的类型参数
 */
public class TypeResolver {

    public static class TypeArgumentRef {

        public int position;
        public int argumentIndex;

        public TypeArgumentRef() {
        }

        public TypeArgumentRef(int posiionHint, int argumentIndex) {
            this.position = posiionHint;
            this.argumentIndex = argumentIndex;
        }

    }

    private static void checkIndexes(List<TypeArgumentRef> typeArgRefs) {
        if (null == typeArgRefs || typeArgRefs.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        TypeArgumentRef first = typeArgRefs.get(0);

        for (int index = 0, size = typeArgRefs.size(); index < size; ++index) {
            TypeArgumentRef current = typeArgRefs.get(index);

            if (index != current.position) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }
    }

    public static boolean hasGenericInterfaces(Class<?> clazz) {
        if (null == clazz) {
            return false;
        }
        Type[] genericInterfaces = clazz.getGenericInterfaces();
        return null != genericInterfaces && genericInterfaces.length > 0;
    }

    public static Class<?> resolveArgument(Object object, int interfaceIndex, List<TypeArgumentRef> typeArgRefs) {
        if (null == object) {
            return null;
        }
        return resolveInterfaceArgument(object.getClass(), interfaceIndex, typeArgRefs);
    }

    private static Class<?> resolveTypeArgument(Type target, int currentNestIndex, int numNested,
                                                boolean earlyReturnNested, List<TypeArgumentRef> typeArgRefs) {
        if (earlyReturnNested || currentNestIndex < numNested) {

            TypeArgumentRef current = earlyReturnNested ? typeArgRefs.get(0) : typeArgRefs.get(currentNestIndex);

            if (target instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) target;
                Type[] args = p.getActualTypeArguments();

                int numArgs = args.length;
                int argIndex = current.argumentIndex;

                if (argIndex >= 0 && argIndex < numArgs) {
                    return resolveTypeArgument(args[argIndex], currentNestIndex + 1, numNested, earlyReturnNested,
                            typeArgRefs);
                } else {
                    return null;
                }
            }
        }

        Type type = null;

        if (target instanceof Class<?>) {
            type = (Class<?>) target;
        } else if (target instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) target;
            type = (Class<?>) p.getRawType();
        }

        return null == type ? null : (Class<?>) type;
    }

    public static Class<?> resolveInterfaceArgument(Class<?> target, int interfaceIndex,
                                                    List<TypeArgumentRef> typeArgRefs) {
        if (!hasGenericInterfaces(target) || null == typeArgRefs || typeArgRefs.isEmpty()) {
            return null;
        }

        Type[] interfaces = target.getGenericInterfaces();

        int numInterfaces = interfaces.length;
        if (interfaceIndex < 0 || interfaceIndex >= numInterfaces) {
            return null;
        }

        checkIndexes(typeArgRefs);

        TypeArgumentRef first = typeArgRefs.get(0);

        int numNested = typeArgRefs.size();
        Type t = interfaces[interfaceIndex];

        return resolveTypeArgument(t, 0, numNested, false, typeArgRefs);
    }
}
