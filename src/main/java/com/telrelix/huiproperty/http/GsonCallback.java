/*
 * Records, when an instance is built, the type argument its subclass gives GsonCallback; MyOkHttp
 * reads it through getType and parses each 200 body into that type.
 */
package com.telrelix.huiproperty.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of MyOkHttp that receives the answer body parsed by Gson into T, the type argument
 * that the anonymous subclass fixes (e.g. BaseResp&lt;ListResp&lt;FeeCharge&gt;&gt;). Both methods
 * run on the main thread.
 */
public abstract class GsonCallback<T> {
    private final Type mType;

    public GsonCallback() {
        // The type comes from the direct superclass of the runtime class, so that class must
        // itself extend GsonCallback with a concrete argument; a raw subclass, or an anonymous
        // class of a non-generic named subclass, gets a plain Class here and throws.
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        mType = $Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
    }

    public final Type getType() {
        return mType;
    }

    /**
     * HTTP 200 with a body that parses as T.
     */
    public abstract void onSuccess(T response);

    /**
     * Any other HTTP code, a body that does not parse (with its HTTP code), or 0 when the request
     * did not get an answer.
     */
    public abstract void onFailure(int code);
}
