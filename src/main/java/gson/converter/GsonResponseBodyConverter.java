package gson.converter;

import b.an;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import d.e;

import java.io.IOException;

final class GsonResponseBodyConverter<T> implements e<an, T>
{
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter)
    {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T a(an value) throws IOException
    {
        JsonReader jsonReader = gson.newJsonReader(value.d());
        try
        {
            // Any read failure propagates to the caller.
            return adapter.read(jsonReader);
        } finally
        {
            // The body is closed whether the read returns or throws.
            value.close();
        }
    }
}
