package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import retrofit2.Converter;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

public final class GsonResponseBodyConverter<T> implements Converter
{
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter)
    {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object o) throws IOException
    {
        ResponseBody value = (ResponseBody) o;
        // The decoding reader is kept on the body once created, so a later call reuses it rather
        // than wrapping the source a second time.
        // With no content type, or one that names no charset, decoding falls back to UTF-8.
        java.io.Reader reader = value.charStream();

        Gson gson = this.gson;
        // The reader takes the settings held by the Gson instance
        JsonReader jsonReader = gson.newJsonReader(reader);
        try
        {
            T result = adapter.read(jsonReader);
            if(jsonReader.peek() != JsonToken.END_DOCUMENT)
                throw new JsonIOException("JSON document was not fully consumed.");
            return result;
        }
        finally
        {
            // The body is closed even when reading or the end-of-document check throws, so its
            // source is always released.
            value.close();
        }
    }
}
