/*
 * Converts an Ayat to and from a JSON object that holds only the two integer fields "ayat" and
 * "sura", using Jackson's streaming parser and generator. parse walks one object field by field
 * and passes each value to parseField. serialize writes both numbers, adding the enclosing braces
 * only when asked. Text, translation and note never appear in the JSON.
 */
package com.selvario.islamkit.quran.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Ayat$$JsonObjectMapper extends JsonMapper<Ayat> {
  @Override
public Ayat parse(JsonParser jsonParser) throws IOException {
    Ayat instance = new Ayat();
    // If the parser has not moved yet, it steps to the first token so the object check below sees
    // real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped whole and gives null rather
    // than an empty Ayat.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so structured values under
      // unknown keys don't throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
public void parseField(Ayat instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown field names are ignored, and a value that can't be read as a number becomes 0
    // through getValueAsInt.
    if ("ayat".equals(fieldName)) {
      instance.setAyat(jsonParser.getValueAsInt());
    } else if ("sura".equals(fieldName)) {
      instance.setSura(jsonParser.getValueAsInt());
    }
  }

  @Override
public void serialize(Ayat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the two fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("ayat", object.getAyat());
    jsonGenerator.writeNumberField("sura", object.getSura());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
