/*
 * Gson deserializer that turns a JSON failure object into a Failure, reading an integer code and
 * either a details object with param and value or a primitive details string. Input that is not a
 * JSON object gives a Failure left at FAILURE_NONE. Any exception while reading gives null, which
 * the manager parsers then treat as an absent failure.
 */
package com.milalia.eptt.jcommon;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse.Details;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse.Failure;

import java.lang.reflect.Type;

public class FailureAdapter implements JsonDeserializer
{


  @Override
  public final Object deserialize(JsonElement jsonElement,
          Type type, JsonDeserializationContext jDesContext)
  {
    JsonObject jsonObject = null;

    if (jsonElement != null && jsonElement.isJsonObject())
    {
      jsonObject = jsonElement.getAsJsonObject();
    }

    Failure failure = new Failure();
    DebugLog.debug0(2, "LIP: Failure deserialize: " + type);

    try
    {
      if (jsonObject != null)
      {
        JsonElement code = jsonObject.get("code");
        // A code given as an object or array is ignored, leaving FAILURE_NONE.
        if (code != null && code instanceof JsonPrimitive)
        {
          failure.code = code.getAsInt();
        }

        JsonElement details = jsonObject.get("details");
        if (details != null)
        {
          if (details instanceof JsonObject)
          {
            JsonObject jsonDetails = details.getAsJsonObject();

            JsonElement param = jsonDetails.get("param");
            JsonElement value = jsonDetails.get("value");

            // Both keys are needed; if either is missing, details stays null. Example:
            // {"param":"id","value":"7"} gives Details("id","7").
            if (param != null && value != null)
            {
              failure.details = new Details(param.getAsString(), value.getAsString());
            }

          }
          else if (details instanceof JsonPrimitive)
          {
            // For example, "details":"bad id" sets detailString to "bad id".
            failure.detailString = details.getAsString();
          }
          
        }
      }
    }
    catch (Exception ex)
    {
      DebugLog.debug0(2, "LIP: Fail Failure deserialize: " + ex);
      // For example, "code":"abc" makes getAsInt throw NumberFormatException, so the whole result
      // becomes null.
      failure = null;
    }

    return failure;
  }
}
