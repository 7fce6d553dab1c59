/*
 * Base for request executors: it passes a request's URL and headers through before sending, and
 * builds the runtime ParameterizedType that tells a JSON parser how to turn a body into a
 * ResponseBean wrapping the callback's generic argument. Subclasses call resolveKey and
 * applyParams while assembling a request, then pick one of the two type builders for each
 * response.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.TypeResolver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractNetworkClient implements RequestExecutor {
    protected RequestOptions options;

    protected String resolveKey(String message) {
        if (options != null) {
            throw null;
        }
        return message;
    }

    /**
     * Reads the first generic interface of the callback's runtime class, so an anonymous
     * IResponse<User> yields ResponseBean<User>. A class whose first interface is not
     * parameterized falls back to ResponseBean<Object>.
     */
    protected <T> ParameterizedType buildResponseType(IResponse<T> iResponse) {
        Class<?> clazz = iResponse.getClass();
        Type[] types = clazz.getGenericInterfaces();
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            Type target = types[0];
            return new ParameterizedTypeImpl(ResponseBean.class,
                    new Type[]{((ParameterizedType) target).getActualTypeArguments()[0]});
        }
        return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
    }

    protected HashMap<String, String> applyParams(HashMap<String, String> params) {
        if (options != null) {
            throw null;
        }
        return params;
    }

    /**
     * This does the same interface check as buildResponseType, but wraps the element class in
     * List, giving ResponseBean<List<X>>. X is the class that TypeResolver.resolveArgument returns
     * for the two argument references built below.
     */
    protected <T> ParameterizedType buildListResponseType(IResponse<T> iResponse) {
        Class<?> clazz = iResponse.getClass();
        Type[] types = clazz.getGenericInterfaces();
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            List<TypeResolver.TypeArgumentRef> args = new ArrayList<>();
            args.add(new TypeResolver.TypeArgumentRef(0, 0));
            args.add(new TypeResolver.TypeArgumentRef(1, 0));
            return new ParameterizedTypeImpl(
                    ResponseBean.class,
                    new Type[]{
                            new ParameterizedTypeImpl(List.class,
                                    new Class[]{TypeResolver.resolveArgument(iResponse, 0, args)})
                    }
            );
        }
        return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
    }

}
