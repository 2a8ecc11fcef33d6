package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import eg.BufferedSource;

import gg.Converter;

import java.io.IOException;
import java.nio.charset.Charset;

import lf.Charsets;

import rf.MediaType;
import rf.ResponseBody;

import ua.JsonReader;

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
        ResponseBody.a_2 reader = value.s;
        if (reader == null)
        {
            BufferedSource source = value.source();
            MediaType contentType = value.contentType();
            // With no content type, or one that names no charset, decoding falls back to
            // Charsets.b.
            Charset charset = contentType != null ? contentType.charset(Charsets.b) : null;
            if (charset == null) charset = Charsets.b;
            reader = new ResponseBody.a_2(source, charset);
            value.s = reader;
        }

        Gson gson = this.gson;
        JsonReader jsonReader = new JsonReader(reader);
        // Apply the reader setting held by the Gson instance
        jsonReader.t = gson.k;
        try
        {
            T result = adapter.read(jsonReader);
            // 10 marks the end of the document
            if(jsonReader.s0() != 10)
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
