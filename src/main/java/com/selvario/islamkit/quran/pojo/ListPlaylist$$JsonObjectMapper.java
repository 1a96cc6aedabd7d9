/*
 * Reads and writes a ListPlaylist as a JSON object with a single "playlists" array, passing each
 * element to the Playlist mapper held by JsonMapperLoaderImpl. parse places the parser on the
 * object and then loops through parseField one field at a time. serialize writes the array only
 * when the list is not null. Null elements are dropped on output, so a list read back can be
 * shorter than the one written.
 */
package com.selvario.islamkit.quran.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.JsonMapperLoaderImpl;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ListPlaylist$$JsonObjectMapper extends JsonMapper<ListPlaylist> {
  @Override
public ListPlaylist parse(JsonParser jsonParser) throws IOException {
    ListPlaylist instance = new ListPlaylist();
    // Advances to the first token when the parser is fresh.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, JSON null included, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips leftover structured values under unrecognised keys. After an array has been parsed,
      // the parser sits on END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
public void parseField(ListPlaylist instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playlists".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null instead of
      // keeping the constructor's empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<com.selvario.islamkit.quran.pojo.Playlist> list = new ArrayList<com.selvario.islamkit.quran.pojo.Playlist>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed where it stands. An element that is not an object comes back
          // null and is still added, so positions are kept: [{...}, null] gives a two-element list
          // whose second entry is null.
          com.selvario.islamkit.quran.pojo.Playlist item = JsonMapperLoaderImpl.COM_SELVARIO_ISLAMKIT_QURAN_POJO_PLAYLIST__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.setPlaylists(list);
      } else {
        instance.setPlaylists((ArrayList<com.selvario.islamkit.quran.pojo.Playlist>)null);
      }
    }
  }

  @Override
public void serialize(ListPlaylist object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<com.selvario.islamkit.quran.pojo.Playlist> list = object.getPlaylists();
    // A null list leaves the key out entirely, and reading that JSON back gives the constructor's
    // empty list.
    if (list != null) {
      jsonGenerator.writeFieldName("playlists");
      jsonGenerator.writeStartArray();
      for (com.selvario.islamkit.quran.pojo.Playlist item : list) {
        if (item != null) {
          // Passing true makes the Playlist mapper write its own braces for each element.
          JsonMapperLoaderImpl.COM_SELVARIO_ISLAMKIT_QURAN_POJO_PLAYLIST__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
