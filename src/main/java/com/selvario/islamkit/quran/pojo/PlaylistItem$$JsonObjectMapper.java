/*
 * Reads and writes a PlaylistItem as a JSON object with nested ayatStart and ayatEnd objects,
 * which are handled by the Ayat mapper in JsonMapperLoaderImpl, plus a numeric repeatCount.
 * createdAt never appears in the JSON, so an item read back has createdAt 0 from the no-argument
 * constructor.
 */
package com.selvario.islamkit.quran.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.JsonMapperLoaderImpl;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlaylistItem$$JsonObjectMapper extends JsonMapper<PlaylistItem> {
  @Override
public PlaylistItem parse(JsonParser jsonParser) throws IOException {
    PlaylistItem instance = new PlaylistItem();
    // Moves to the first token when the parser starts fresh.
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
      // Skips structured values under unknown keys, since the nested Ayat parse has already ended
      // on its END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
public void parseField(PlaylistItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ayatEnd".equals(fieldName)) {
      // The Ayat mapper parses from the current token, so a JSON null here gives a null ayatEnd.
      instance.ayatEnd = JsonMapperLoaderImpl.COM_SELVARIO_ISLAMKIT_QURAN_POJO_AYAT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("ayatStart".equals(fieldName)) {
      instance.ayatStart = JsonMapperLoaderImpl.COM_SELVARIO_ISLAMKIT_QURAN_POJO_AYAT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("repeatCount".equals(fieldName)) {
      // Falls back to 0 if the value can't be read as a number.
      instance.setRepeatCount(jsonParser.getValueAsInt());
    }
  }

  @Override
public void serialize(PlaylistItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null Ayat leaves its key out entirely, and reading that JSON back leaves the field null.
    if (object.getAyatEnd() != null) {
      jsonGenerator.writeFieldName("ayatEnd");
      // Passing true makes the Ayat mapper open and close its own nested object.
      JsonMapperLoaderImpl.COM_SELVARIO_ISLAMKIT_QURAN_POJO_AYAT__JSONOBJECTMAPPER.serialize(object.getAyatEnd(), jsonGenerator, true);
    }
    if (object.getAyatStart() != null) {
      jsonGenerator.writeFieldName("ayatStart");
      JsonMapperLoaderImpl.COM_SELVARIO_ISLAMKIT_QURAN_POJO_AYAT__JSONOBJECTMAPPER.serialize(object.getAyatStart(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("repeatCount", object.getRepeatCount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
