/*
 * Turns an outgoing value into a UTF-8 JSON request body. The adapter writes through a JsonWriter
 * into an in-memory okio buffer, and the buffer's bytes become the body.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.stream.JsonWriter;

public final class GsonRequestBodyConverter<T> implements Converter
{
    public static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");
    public static final Charset charset = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter)
    {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException
    {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), charset);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) value);
        // Closing flushes the OutputStreamWriter. Without it, characters still held in the writer
        // would be missing from the buffer read on the next line.
        jsonWriter.close();
        // Takes all buffered bytes at once into an immutable ByteString, which leaves the buffer
        // empty.
        ByteString byteString = buffer.readByteString(buffer.size());
        return RequestBody.create(byteString, mediaType);
    }
}
