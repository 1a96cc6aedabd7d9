/*
 * Supplies LoganSquare JSON mappers for a fixed set of classes: boxed numbers, Boolean, String,
 * Object, list and map types, and five model classes. Every mapper is a static instance built once
 * at class load, so putAllJsonMappers and getMapper hand out the same objects. putAllJsonMappers
 * fills a Class-keyed registry that the caller owns. mapperFor and the static _mapperFor resolve a
 * ParameterizedType: a type with no parameters goes by its raw class through getMapper, while a
 * generic type is looked up whole, first in the caller's map and then in the shared
 * PARAMETERIZED_OBJECT_MAPPERS cache.
 */
package com.bluelinelabs.logansquare;

import com.bluelinelabs.logansquare.internal.JsonMapperLoader;
import com.bluelinelabs.logansquare.internal.objectmappers.BooleanMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.DoubleMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.FloatMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.IntegerMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.ListMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.LongMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.MapMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.ObjectMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.StringMapper;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Ayat$$JsonObjectMapper;
import com.selvario.islamkit.quran.pojo.ListPlaylist;
import com.selvario.islamkit.quran.pojo.ListPlaylist$$JsonObjectMapper;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.pojo.Playlist$$JsonObjectMapper;
import com.selvario.islamkit.quran.pojo.PlaylistItem;
import com.selvario.islamkit.quran.pojo.PlaylistItem$$JsonObjectMapper;
import com.selvario.islamkit.quran.pojo.Translation;
import com.selvario.islamkit.quran.pojo.Translation$$JsonObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JsonMapperLoaderImpl implements JsonMapperLoader {

    /**
     * Process-wide cache of mappers for generic types, keyed by the whole ParameterizedType; being
     * a ConcurrentHashMap, it can be read from several threads without extra locking.
     */
    private static final ConcurrentHashMap<ParameterizedType, JsonMapper> PARAMETERIZED_OBJECT_MAPPERS = new ConcurrentHashMap<>();

    /**
     * Mappers for scalar JSON values; each single instance is shared by every lookup that matches
     * its class.
     */
    public static final StringMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_STRINGMAPPER = new StringMapper();
    public static final IntegerMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_INTEGERMAPPER = new IntegerMapper();
    public static final LongMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LONGMAPPER = new LongMapper();
    public static final FloatMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_FLOATMAPPER = new FloatMapper();
    public static final DoubleMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_DOUBLEMAPPER = new DoubleMapper();
    public static final BooleanMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_BOOLEANMAPPER = new BooleanMapper();

    /**
     * Generic fallbacks: ObjectMapper is registered under Object, ListMapper under both List and
     * ArrayList, and MapMapper under both Map and HashMap.
     */
    public static final ObjectMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = new ObjectMapper();
    public static final ListMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LISTMAPPER = new ListMapper();
    public static final MapMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_MAPMAPPER = new MapMapper();

    /**
     * One mapper per model class, each registered under that class in putAllJsonMappers and
     * matched again in getMapper.
     */
    public static final Playlist$$JsonObjectMapper COM_SELVARIO_ISLAMKIT_QURAN_POJO_PLAYLIST__JSONOBJECTMAPPER = new Playlist$$JsonObjectMapper();
    public static final ListPlaylist$$JsonObjectMapper COM_SELVARIO_ISLAMKIT_QURAN_POJO_LISTPLAYLIST__JSONOBJECTMAPPER = new ListPlaylist$$JsonObjectMapper();
    public static final Translation$$JsonObjectMapper COM_SELVARIO_ISLAMKIT_QURAN_POJO_TRANSLATION__JSONOBJECTMAPPER = new Translation$$JsonObjectMapper();
    public static final PlaylistItem$$JsonObjectMapper COM_SELVARIO_ISLAMKIT_QURAN_POJO_PLAYLISTITEM__JSONOBJECTMAPPER = new PlaylistItem$$JsonObjectMapper();
    public static final Ayat$$JsonObjectMapper COM_SELVARIO_ISLAMKIT_QURAN_POJO_AYAT__JSONOBJECTMAPPER = new Ayat$$JsonObjectMapper();

    public JsonMapperLoaderImpl() {

    }

    /**
     * Adds 16 Class-to-mapper entries to the caller's registry. Map and HashMap share one mapper,
     * as do List and ArrayList, so the 16 keys point at 14 distinct instances. Every key is
     * distinct, so the order of the puts does not change the result.
     */
    @Override
    public void putAllJsonMappers(SimpleArrayMap OBJECT_MAPPERS) {
        OBJECT_MAPPERS.put(java.lang.Integer.class, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_INTEGERMAPPER);
        OBJECT_MAPPERS.put(java.lang.Double.class, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_DOUBLEMAPPER);
        OBJECT_MAPPERS.put(java.lang.Long.class, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LONGMAPPER);
        OBJECT_MAPPERS.put(java.util.Map .class, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_MAPMAPPER);
        OBJECT_MAPPERS.put(java.lang.String.class, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_STRINGMAPPER);
        OBJECT_MAPPERS.put(java.lang.Float.class, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_FLOATMAPPER);
        OBJECT_MAPPERS.put(java.lang.Boolean.class, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_BOOLEANMAPPER);
        OBJECT_MAPPERS.put(java.util.HashMap.class, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_MAPMAPPER);

        // Catch-all entry for values whose declared class is only Object.
        OBJECT_MAPPERS.put(java.lang.Object.class, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER);

        // Fields declared as List or as ArrayList both read and write through the same ListMapper
        // instance.
        OBJECT_MAPPERS.put(java.util.ArrayList.class, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LISTMAPPER);
        OBJECT_MAPPERS.put(java.util.List.class, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LISTMAPPER);

        OBJECT_MAPPERS.put(com.selvario.islamkit.quran.pojo.Playlist.class, COM_SELVARIO_ISLAMKIT_QURAN_POJO_PLAYLIST__JSONOBJECTMAPPER);
        OBJECT_MAPPERS.put(com.selvario.islamkit.quran.pojo.ListPlaylist.class, COM_SELVARIO_ISLAMKIT_QURAN_POJO_LISTPLAYLIST__JSONOBJECTMAPPER);
        OBJECT_MAPPERS.put(com.selvario.islamkit.quran.pojo.Translation.class, COM_SELVARIO_ISLAMKIT_QURAN_POJO_TRANSLATION__JSONOBJECTMAPPER);
        OBJECT_MAPPERS.put(com.selvario.islamkit.quran.pojo.PlaylistItem.class, COM_SELVARIO_ISLAMKIT_QURAN_POJO_PLAYLISTITEM__JSONOBJECTMAPPER);
        OBJECT_MAPPERS.put(com.selvario.islamkit.quran.pojo.Ayat.class, COM_SELVARIO_ISLAMKIT_QURAN_POJO_AYAT__JSONOBJECTMAPPER);
    }

    /**
     * Passes the caller's registry through, so a generic lookup can find a mapper that the caller
     * has already stored under that exact ParameterizedType.
     */
    @Override
    public JsonMapper mapperFor(ParameterizedType type, SimpleArrayMap OBJECT_MAPPERS) {
        return _mapperFor(type, OBJECT_MAPPERS);
    }

    /**
     * Variant without a registry: the null makes _mapperFor use a fresh empty map, so a generic
     * type can then be found only in the static cache.
     */
    public static JsonMapper _mapperFor(ParameterizedType type) {
        return _mapperFor(type, null);
    }

    /**
     * Returns the mapper for type, or null when nothing matches. For example, a type for Ayat with
     * no type parameters goes to getMapper(Ayat.class). A type such as List<Ayat> is looked up
     * whole, so it resolves only if that exact ParameterizedType is a key in mappers or in
     * PARAMETERIZED_OBJECT_MAPPERS.
     */
    public static JsonMapper _mapperFor(ParameterizedType type, SimpleArrayMap mappers) {
        JsonMapper mapper = null;
        if (type.typeParameters.size() == 0) {
            mapper = getMapper(type.rawType);
        } else {
            // A null registry is swapped for an empty one so that the containsKey call below has a
            // map to work on; the empty map never holds a match.
            if (mappers == null) {
                mappers = new SimpleArrayMap();
            }
            // Has a cached generic parameterized mapper been found?
            if (mappers.containsKey(type)) {
                // The registry's get does not return a JsonMapper, hence the cast. Because
                // containsKey is checked first, the caller's entry takes priority over the static
                // cache.
                mapper = (JsonMapper) mappers.get(type);
            } else if (PARAMETERIZED_OBJECT_MAPPERS.containsKey(type)) {
                mapper = PARAMETERIZED_OBJECT_MAPPERS.get(type);
            }
            if (mapper == null) {
                if (null != null) {
                    PARAMETERIZED_OBJECT_MAPPERS.put(type, mapper);
                }
            }
            System.out.println ("type = " + type + "rawType = " + type.rawType + "; mapper = " + mapper);
        }
        return mapper;
    }

    /**
     * Resolves a raw class. LoganSquare.getMapper is asked first, and the fixed chain below runs
     * only when that call returns null.
     */
    private static JsonMapper getMapper(Class<?> clazz) {
        JsonMapper mapper = LoganSquare.getMapper(clazz);
        if (mapper == null) {
            // Classes are compared with ==, so only exact matches count: a subclass such as
            // LinkedList, or any class not listed, falls through every branch and leaves mapper
            // null. The pairings here (Map and HashMap to MapMapper, List and ArrayList to
            // ListMapper) match the entries made in putAllJsonMappers.
            if(clazz == Integer.class)
                mapper = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_INTEGERMAPPER;
            else if(clazz == Double.class)
                mapper = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_DOUBLEMAPPER;
            else if(clazz == Long.class)
                mapper = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LONGMAPPER;
            else if(clazz == Map.class)
                mapper = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_MAPMAPPER;
            else if(clazz == String.class)
                mapper = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_STRINGMAPPER;
            else if(clazz == Float.class)
                mapper = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_FLOATMAPPER;
            else if(clazz == Boolean.class)
                mapper = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_BOOLEANMAPPER;
            else if(clazz == HashMap.class)
                mapper = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_MAPMAPPER;
            else if(clazz == Object.class)
                mapper = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER;
            else if(clazz == ArrayList.class)
                mapper = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LISTMAPPER;
            else if(clazz == List.class)
                mapper = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LISTMAPPER;
            else if(clazz == Playlist.class)
                mapper = COM_SELVARIO_ISLAMKIT_QURAN_POJO_PLAYLIST__JSONOBJECTMAPPER;
            else if(clazz == ListPlaylist.class)
                mapper = COM_SELVARIO_ISLAMKIT_QURAN_POJO_LISTPLAYLIST__JSONOBJECTMAPPER;
            else if(clazz == Translation.class)
                mapper = COM_SELVARIO_ISLAMKIT_QURAN_POJO_TRANSLATION__JSONOBJECTMAPPER;
            else if(clazz == PlaylistItem.class)
                mapper = COM_SELVARIO_ISLAMKIT_QURAN_POJO_PLAYLISTITEM__JSONOBJECTMAPPER;
            else if(clazz == Ayat.class)
                mapper = COM_SELVARIO_ISLAMKIT_QURAN_POJO_AYAT__JSONOBJECTMAPPER;
        }
        return mapper;
    }
}
