/*
 * Base handler for replies parsed into type T, which the constructor reads from the subclass's
 * generic superclass; progress updates are ignored.
 */
package com.telrelix.huiproperty.http.response;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson
 *
 */
public abstract class GsonResponseHandler<T> implements IResponseHandler {
	Type mType;

	public GsonResponseHandler() {
		Type superClass = getClass().getGenericSuperclass();
		// A subclass written without a type argument has nothing to read, so construction fails
		// here.
		if (superClass instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		}
		ParameterizedType parameterized = (ParameterizedType) superClass;
		mType = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
	}

	public final Type getType() {
		return mType;
	}


	@Override
	public void onProgress(long currentBytes, long totalBytes) {

	}

	public abstract void onSuccess(int statusCode, T response);

}
