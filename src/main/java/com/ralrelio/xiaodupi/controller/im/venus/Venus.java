/*
 * Builds dynamic proxies for annotated service interfaces. Each call on a proxy returns a
 * VenusCall describing the request instead of running a method body. The handler reads the
 * method's annotations for the remote method name, the response adapter class, and the choice of
 * TCP or HTTP. It reads the parameter annotations to find the request argument. Methods declared
 * by Object are invoked reflectively on the handler itself.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import com.ralrelio.xiaodupi.controller.im.venus.annotation.HTTP;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.ParamsMap;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.ParamsObject;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.ResponseAdapter;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.TCP;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 入口类
 */
public class Venus {

    public <T> T create(final Class<T> service) {
        VenusUtils.validateServiceInterface(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[] { service }, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                } else {
                    Type returnTye = method.getGenericReturnType();
                    Annotation[] annotations = method.getAnnotations();
                    // 解析方法注解
                    String methodName = "";
                    // Only one request object is kept: if several parameters carry @ParamsMap or
                    // @ParamsObject, the last one read wins. @ParamsObject accepts any argument
                    // type without a check.
                    Object param = null;
                    IResponseAdapter iResponseAdapter = null;
                    // 0: TCP, 1: HTTP
                    int connectType = 0;
                    // Without a TCP or HTTP annotation the type stays 0. If both are present,
                    // whichever comes later in annotation order decides.
                    for (Annotation annotation : annotations){
                        if (annotation instanceof com.ralrelio.xiaodupi.controller.im.venus.annotation.Method){
                            methodName = ((com.ralrelio.xiaodupi.controller.im.venus.annotation.Method)annotation).value();
                        }else if (annotation instanceof ResponseAdapter){
                            // A new adapter instance is created by reflection on every call, so
                            // the adapter class needs an accessible no-argument constructor.
                            iResponseAdapter = (IResponseAdapter) ((ResponseAdapter)annotation).value().newInstance();
                        }else if(annotation instanceof TCP){
                            connectType = 0;
                        }else if(annotation instanceof HTTP){
                            connectType = 1;
                        }
                    }
                    // 解析参数注解
                    Type[] types = method.getGenericParameterTypes();
                    Annotation[][] paramAnnotationArray = method.getParameterAnnotations();
                    // The types, the annotations and args are all indexed by parameter position,
                    // so index i refers to the same parameter in each.
                    for (int i = 0; i < paramAnnotationArray.length; i++) {
                        Type type = types[i];
                        Annotation[] paramAnnotations = paramAnnotationArray[i];
                        for (Annotation paramAnnotation : paramAnnotations){
                            if (paramAnnotation instanceof ParamsMap){
                                Class<?> rawParameterType = VenusUtils.getRawType(type);
                                boolean mapOrSubclass = Map.class.isAssignableFrom(rawParameterType);
                                // A @ParamsMap argument whose raw type is not a Map fails the call
                                // with IllegalArgumentException.
                                if (!mapOrSubclass) {
                                    throw new IllegalArgumentException("@ParamsMap parameter type must be Map.");
                                }
                                param = args[i];
                            }else if (paramAnnotation instanceof ParamsObject){
                                // 其他都是参数（当个参数）
                                param = args[i];
                            }
                        }
                    }
                    // The declared generic return type is passed on together with the method name,
                    // transport, request object and adapter. A method without a Method annotation
                    // gets an empty name.
                    return new VenusCall(methodName, returnTye, connectType, param, iResponseAdapter);
                }
            }
        });
    }
}
