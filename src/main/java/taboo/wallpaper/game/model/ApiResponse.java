package taboo.wallpaper.game.model;

import com.google.gson.a.c;

/**
 * An int code plus a payload of type T. The code reads 0 when never assigned.
 */
public class ApiResponse<T> {

    @c(a = "ret")
    private int code;

    @c(a = "data")
    private T payload;

    public int getCode() {
        return code;
    }

    public T getPayload() {
        return payload;
    }
}
