/*
 * Generic Gson envelope that pairs the JSON ret code with a data payload of any type.
 */
package taboo.wallpaper.game.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("ret")
    private int code;

    @SerializedName("data")
    private T payload;

    public int getCode() {
        return code;
    }

    public T getPayload() {
        return payload;
    }
}
