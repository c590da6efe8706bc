/*
 * Declares the JSON write and read that a model subclass must supply, with the read typed by T.
 */
package unnamed;

import org.json.JSONObject;

/** A model that writes itself to JSON and reads itself back from a JSON string. */
public abstract class JsonEntity<T> {
    public abstract JSONObject toJson();

    public abstract T parseJson(String value);
}
