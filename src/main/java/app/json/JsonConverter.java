package app.json;

/** The JSON converter as some screens name it: the same as JsonParser. */
public class JsonConverter extends JsonParser {
}
