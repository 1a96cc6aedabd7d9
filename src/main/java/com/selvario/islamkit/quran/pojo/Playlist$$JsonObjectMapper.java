/*
 * Reads and writes a Playlist as a JSON object holding color, dateCreated, dateModified, note,
 * title and a "playlist" array of items. Each item is handled by the PlaylistItem mapper from
 * JsonMapperLoaderImpl. parse starts from a newly built Playlist, so any field missing from the
 * JSON keeps its constructor value: both dates at the current time, an empty item list and
 * currentIndex 0. currentIndex is never written, so a round trip always resets it to 0.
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

public final class Playlist$$JsonObjectMapper extends JsonMapper<Playlist> {
  @Override
public Playlist parse(JsonParser jsonParser) throws IOException {
    Playlist instance = new Playlist();
    // Steps onto the first token if the parser hasn't moved yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown keys, since known arrays have already been read to their
      // end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
public void parseField(Playlist instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      // Numeric fields fall back to 0 when the value can't be read as a number. So a "dateCreated"
      // key that is present but not numeric overwrites the constructor's timestamp with 0.
      instance.setColor(jsonParser.getValueAsInt());
    } else if ("dateCreated".equals(fieldName)) {
      instance.setDateCreated(jsonParser.getValueAsLong());
    } else if ("dateModified".equals(fieldName)) {
      instance.setDateModified(jsonParser.getValueAsLong());
    } else if ("note".equals(fieldName)) {
      // Values such as JSON null give null.
      instance.setNote(jsonParser.getValueAsString((String) null));
    } else if ("playlist".equals(fieldName)) {
      // The JSON key "playlist" fills the items field directly. A value that is not an array sets
      // items to null instead of keeping the empty default.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<com.selvario.islamkit.quran.pojo.PlaylistItem> list = new ArrayList<com.selvario.islamkit.quran.pojo.PlaylistItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects come back null and stay in place.
          com.selvario.islamkit.quran.pojo.PlaylistItem item = JsonMapperLoaderImpl.COM_SELVARIO_ISLAMKIT_QURAN_POJO_PLAYLISTITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.items = list;
      } else {
        instance.items = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
public void serialize(Playlist object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The three numeric fields are always written, while note, title and the item array are
    // written only when not null.
    jsonGenerator.writeNumberField("color", object.getColor());
    jsonGenerator.writeNumberField("dateCreated", object.getDateCreated());
    jsonGenerator.writeNumberField("dateModified", object.getDateModified());
    if (object.getNote() != null) {
      jsonGenerator.writeStringField("note", object.getNote());
    }
    List<com.selvario.islamkit.quran.pojo.PlaylistItem> list = object.getItems();
    if (list != null) {
      jsonGenerator.writeFieldName("playlist");
      jsonGenerator.writeStartArray();
      for (com.selvario.islamkit.quran.pojo.PlaylistItem item : list) {
        // Null items are dropped, so every index after one shifts down by one when the JSON is
        // read back.
        if (item != null) {
          JsonMapperLoaderImpl.COM_SELVARIO_ISLAMKIT_QURAN_POJO_PLAYLISTITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
