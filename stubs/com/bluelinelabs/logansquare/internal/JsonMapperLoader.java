// Stands in for com.bluelinelabs.logansquare.internal.JsonMapperLoader of LoganSquare 1.2.1-1.3.3 (removed in
// the served 1.3.7): the interface the project's JsonMapperLoaderImpl implements. LoganSquare 1.3.7 itself never
// loads a JsonMapperLoader; it finds each model's $$JsonObjectMapper by class name.
package com.bluelinelabs.logansquare.internal;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

public interface JsonMapperLoader {

    void putAllJsonMappers(SimpleArrayMap<Class, JsonMapper> map);

    <T> JsonMapper<T> mapperFor(ParameterizedType<T> type, SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers);
}
