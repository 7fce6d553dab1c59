/*
 * fastjson calls apply for each property while serializing; returning true keeps the property.
 */
package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 统计对象序列化时只保留该类（及父类）中声明的非静态、有值的字段
 */
public class StatisticsPropertyFilter implements PropertyFilter {

    private final Class<?> beanClass;

    public StatisticsPropertyFilter(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        if (value == null) {
            return false;
        }
        // Walks from beanClass up through its superclasses, stopping before Object, and the
        // nearest declaration of the name decides, so a static field hides a same-named instance
        // field further up.
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                return !Modifier.isStatic(field.getModifiers());
            } catch (NoSuchFieldException ignored) {
            }
        }
        return false;
    }
}
